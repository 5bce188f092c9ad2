package com.calmetor.awesome_clock_ace.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

/** Two flip cards showing a two-character value such as "09"; used by {@link FlipClockView}. */
public class FlipDigitPair extends View {
    private static final long FLIP_MILLIS = 600;

    private final char[] current = {' ', ' '};
    private final char[] previous = {' ', ' '};
    private final boolean[] changing = new boolean[2];
    private float progress = 1f;
    private ValueAnimator animator;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private int[] textColors = {Color.WHITE};
    private int[] bgColors = {Color.DKGRAY};
    private Bitmap textPicture, bgPicture;

    private int hourType;
    private int paddingPx = -1;   // -1: derived from the card size
    private int textSizePx;       // 0: derived from the card size
    private int animationType;
    private int threeDEffectType = 1;
    private float cardW, cardH;

    public FlipDigitPair(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        linePaint.setColor(0x99000000);
        shadePaint.setColor(Color.BLACK);
    }

    public int getHourType() {
        return hourType;
    }

    public void setHourType(int hourType) {
        this.hourType = hourType;
    }

    /** Gap between the two cards and around them, in dp. */
    public void setPadding(int dp) {
        paddingPx = Math.round(dp * getResources().getDisplayMetrics().density);
        updateGeometry();
        invalidate();
    }

    /** Digit size in sp; 0 fits the digits to the card. */
    public void setTextSize(int sp) {
        textSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        updateGeometry();
        invalidate();
    }

    /** The two characters shown now (after any running flip). */
    public String getText() {
        return new String(current);
    }

    void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** A non-null picture fills the digits (text) or the cards (bg) in place of the colours. */
    void setColors(int[] text, int[] bg, Bitmap textPicture, Bitmap bgPicture) {
        textColors = text;
        bgColors = bg;
        this.textPicture = textPicture;
        this.bgPicture = bgPicture;
        updateGeometry();
        invalidate();
    }

    void setAnimationType(int type) {
        animationType = type;
    }

    void setThreeDEffectType(int type) {
        threeDEffectType = type;
    }

    /** Shows {@code text} (two characters); changed characters flip when {@code animate}. Returns whether a flip started. */
    boolean setText(String text, boolean animate) {
        if (animator != null) animator.end();
        boolean flip = false;
        for (int i = 0; i < 2; i++) {
            char c = text.charAt(i);
            previous[i] = current[i];
            changing[i] = animate && c != current[i];
            flip |= changing[i];
            current[i] = c;
        }
        if (flip) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(FLIP_MILLIS);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    progress = 1f;
                    changing[0] = changing[1] = false;
                    invalidate();
                }
            });
            progress = 0f;
            animator.start();
        } else {
            invalidate();
        }
        return flip;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateGeometry();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.end();
    }

    private int pad() {
        return paddingPx >= 0 ? paddingPx : Math.round(getWidth() * 0.03f);
    }

    private void updateGeometry() {
        int pad = pad();
        cardW = Math.max(0, (getWidth() - 3 * pad) / 2f);
        cardH = Math.max(0, getHeight() - 2 * pad);
        if (cardH <= 0) return;
        textPaint.setTextSize(textSizePx > 0 ? textSizePx : cardH * 0.8f);
        bgPaint.setShader(null);
        textPaint.setShader(null);
        if (bgPicture != null) {
            bgPaint.setShader(pictureShader(bgPicture, cardW, cardH));
            bgPaint.setAlpha(255);
        } else if (bgColors.length > 1) {
            bgPaint.setShader(new LinearGradient(0, 0, 0, cardH, bgColors, null, Shader.TileMode.CLAMP));
        } else {
            bgPaint.setColor(bgColors[0]);
        }
        if (textPicture != null) {
            textPaint.setShader(pictureShader(textPicture, cardW, cardH));
            textPaint.setAlpha(255);
        } else if (textColors.length > 1) {
            textPaint.setShader(new LinearGradient(0, 0, 0, cardH, textColors, null, Shader.TileMode.CLAMP));
        } else {
            textPaint.setColor(textColors[0]);
        }
        linePaint.setStrokeWidth(Math.max(1f, cardH / 90f));
    }

    /** The picture stretched over a w x h area at the origin. */
    static Shader pictureShader(Bitmap picture, float w, float h) {
        BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setScale(w / picture.getWidth(), h / picture.getHeight());
        shader.setLocalMatrix(m);
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cardH <= 0 || cardW <= 0) return;
        int pad = pad();
        for (int i = 0; i < 2; i++) {
            canvas.save();
            canvas.translate(pad + i * (cardW + pad), pad);
            if (!changing[i] || progress >= 1f) {
                drawCard(canvas, current[i], 0, cardH, 0);
            } else if (animationType == 0) {
                drawFold(canvas, i);
            } else {
                drawTurn(canvas, i);
            }
            canvas.restore();
        }
    }

    /** Classic fold: the old top half falls onto the hinge, then the new bottom half falls over the old one. */
    private void drawFold(Canvas canvas, int i) {
        float half = cardH / 2f;
        drawCard(canvas, current[i], 0, half, 0);
        drawCard(canvas, previous[i], half, cardH, 0);
        if (progress < 0.5f) {
            drawRotated(canvas, previous[i], -progress * 180f, 0, half);
        } else {
            drawRotated(canvas, current[i], (1f - progress) * 180f, half, cardH);
        }
    }

    /** Smooth turn: the whole old card turns until edge-on, then the new card turns into view. */
    private void drawTurn(Canvas canvas, int i) {
        if (progress < 0.5f) {
            drawRotated(canvas, previous[i], -progress * 180f, 0, cardH);
        } else {
            drawRotated(canvas, current[i], (1f - progress) * 180f, 0, cardH);
        }
    }

    /**
     * Draws the rows {@code top..bottom} of a card turned by {@code degrees} about its horizontal
     * centre line; a negative angle brings the upper edge towards the viewer.
     */
    private void drawRotated(Canvas canvas, char c, float degrees, float top, float bottom) {
        float cx = cardW / 2f, cy = cardH / 2f;
        if (threeDEffectType <= 0) {
            matrix.setScale(1f, (float) Math.cos(Math.toRadians(degrees)), cx, cy);
        } else {
            camera.save();
            // Camera units are 1/72 inch; a nearer camera gives a stronger perspective.
            camera.setLocation(0, 0, -cardH * (threeDEffectType == 1 ? 4f : 1.4f) / 72f);
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
        }
        canvas.save();
        canvas.concat(matrix);
        drawCard(canvas, c, top, bottom, (int) (110 * Math.abs(Math.sin(Math.toRadians(degrees)))));
        canvas.restore();
    }

    /** Draws the rows {@code top..bottom} of a card showing {@code c}, darkened by {@code shade} (0-255). */
    private void drawCard(Canvas canvas, char c, float top, float bottom, int shade) {
        canvas.save();
        canvas.clipRect(0, top, cardW, bottom);
        float r = cardW * 0.08f;
        cardRect.set(0, 0, cardW, cardH);
        canvas.drawRoundRect(cardRect, r, r, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(String.valueOf(c), cardW / 2f, cardH / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.drawLine(0, cardH / 2f, cardW, cardH / 2f, linePaint);
        if (shade > 0) {
            shadePaint.setAlpha(shade);
            canvas.drawRoundRect(cardRect, r, r, shadePaint);
        }
        canvas.restore();
    }
}
