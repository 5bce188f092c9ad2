// Colour-picker stand-in (app.picker.view): the colour wheel. Touching it picks hue and saturation; the
// linked LightnessBar and AlphaBar set lightness (HSV value) and alpha. The selected colour combines all four.
package app.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.picker.renderer.CircleWheelRenderer;
import app.picker.renderer.WheelRenderer;
import app.picker.slider.AlphaBar;
import app.picker.slider.LightnessBar;

public class ColorWheelView extends View {
    /** The colours being edited; slot colorSelection receives the selected colour. May be null. */
    public Integer[] initialColors;
    public int colorSelection;

    private WheelRenderer renderer = new CircleWheelRenderer();
    private int density = 10;
    private boolean showBorder;
    private LightnessBar lightnessBar;
    private AlphaBar alphaBar;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private final float[] hsv = new float[3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public ColorWheelView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** Number of rings the renderer draws. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Selects this colour on the wheel and the bars. There is no text field, so updateText has no effect. */
    public void selectColor(int color, boolean updateText) {
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        colorChanged();
    }

    public void setLightnessSlider(LightnessBar bar) {
        lightnessBar = bar;
        if (bar != null) bar.setColorWheel(this);
        syncBars();
    }

    public void setAlphaSlider(AlphaBar bar) {
        alphaBar = bar;
        if (bar != null) bar.setColorWheel(this);
        syncBars();
    }

    /** Called by the LightnessBar when it is dragged (0..1). */
    public void setLightness(float lightness) {
        this.lightness = clamp(lightness);
        colorChanged();
    }

    /** Called by the AlphaBar when it is dragged (0..1). */
    public void setAlphaValue(float alpha) {
        this.alpha = clamp(alpha);
        colorChanged();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255f), new float[]{hue, saturation, lightness});
    }

    /** A copy of initialColors with the selected colour in slot colorSelection. */
    public Integer[] getAllColors() {
        if (initialColors == null) return new Integer[]{getSelectedColor()};
        Integer[] all = initialColors.clone();
        if (colorSelection >= 0 && colorSelection < all.length) all[colorSelection] = getSelectedColor();
        return all;
    }

    private void colorChanged() {
        syncBars();
        invalidate();
    }

    private void syncBars() {
        if (lightnessBar != null) {
            lightnessBar.setColor(Color.HSVToColor(new float[]{hue, saturation, 1f}));
            lightnessBar.setValue(lightness);
        }
        if (alphaBar != null) {
            alphaBar.setColor(Color.HSVToColor(new float[]{hue, saturation, lightness}));
            alphaBar.setValue(alpha);
        }
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f - 8f * dp);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        // Leaves room for the linked bars below the wheel.
        int h = MeasureSpec.getSize(heightSpec) - barHeight(lightnessBar) - barHeight(alphaBar);
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) w = h;
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) h = w;
        int size = Math.max(0, Math.min(w, h));
        if (size == 0) size = Math.round(240 * dp);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    private static int barHeight(View bar) {
        return bar == null || bar.getLayoutParams() == null ? 0 : Math.max(0, bar.getLayoutParams().height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cx = centerX();
        float cy = centerY();
        if (renderer != null) renderer.draw(canvas, cx, cy, r, density, lightness, alpha);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, r + 4f * dp, paint);
        }
        double angle = Math.toRadians(hue);
        float x = cx + saturation * r * (float) Math.cos(angle);
        float y = cy - saturation * r * (float) Math.sin(angle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, 7f * dp, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * dp);
        paint.setColor(lightness > 0.5f ? Color.DKGRAY : Color.WHITE);
        canvas.drawCircle(x, y, 7f * dp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float r = radius();
                float dx = event.getX() - centerX();
                float dy = centerY() - event.getY();
                float deg = (float) Math.toDegrees(Math.atan2(dy, dx));
                hue = deg < 0 ? deg + 360f : deg;
                saturation = r > 0 ? clamp((float) Math.hypot(dx, dy) / r) : 0f;
                colorChanged();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
