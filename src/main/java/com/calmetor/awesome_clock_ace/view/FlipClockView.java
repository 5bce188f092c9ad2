/*
 * Draws a flip clock as three digit-pair child views in a row, with two dots in each gap between
 * pairs. A main-thread handler calls tick just after each whole second. Each update reads the
 * local time, works out three two-digit values from the clock or from the countdown in remaining,
 * passes them to the pairs, blinks the dots when glint is on, and shifts the view when the minute
 * changes. start, refresh and refreshDisplay first reread colours, font and hour format. pause,
 * stop and detaching from the window stop the ticking.
 */
package com.calmetor.awesome_clock_ace.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bit.flip.clock.tick.R;
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean;
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType;

import app.resource.FontNames;
import app.support.CommonUtils;
import app.support.PrefsSettings;
import app.support.RawAudioPlayer;
import callback.ClockColorProvider;
import callback.WeakCallBack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Flip clock: hour, minute and (optional) second digit pairs with blinking separators. In hour
 * type 0 it shows the local time, in hour type 1 it counts down from the stored duration.
 */
public class FlipClockView extends ViewGroup {
    private static final float PAIR_RATIO = 0.67f;   // pair height / pair width
    private static final float SEP_RATIO = 0.2f;     // separator width / pair width

    /**
     * The pairs are added as children in this order, and onDraw finds the pair before each gap by
     * child index.
     */
    public final FlipDigitPair mCharLowHour;
    public final FlipDigitPair mCharLowMinute;
    public final FlipDigitPair mCharLowSecond;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    private final Paint sepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds either a WeakCallBack or a ClockColorProvider; reload checks which one at each call.
     */
    private Object callBack;
    private MultiColorBean textBean;
    private MultiColorBean bgBean;
    private int[] textColors;
    private Bitmap textPicture;
    private String fontPath;

    private int hourType;
    /**
     * 10 shows hours on a 12-hour dial; any other value shows 0 to 23.
     */
    private int hourFormat = 10;
    private long lastTickMillis;
    /**
     * Countdown seconds left; -1 means the next update loads the stored duration.
     */
    private long remaining = -1;
    private int threeDEffectType = 1;
    private boolean showSecond = true;
    private boolean glint;
    private boolean separatorLit = true;
    private long burnMinute = -1;
    /**
     * Index of the next spot in the burn-in grid. Spot 12 is the centre of spots 0 to 24, so the
     * first shift leaves the clock in place.
     */
    private int burnStep = 12;

    private int nowH, nowM, nowS;
    private long nowMillis;

    public FlipClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, and the separator dots are drawn there.
        setWillNotDraw(false);
        mCharLowHour = new FlipDigitPair(context);
        mCharLowMinute = new FlipDigitPair(context);
        mCharLowSecond = new FlipDigitPair(context);
        addView(mCharLowHour);
        addView(mCharLowMinute);
        addView(mCharLowSecond);
        // No beans are set yet, so the pairs start with the clock_text and clock_bg fallback
        // colours.
        applyColors();
    }

    public void setCallBack(WeakCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBack(ClockColorProvider callBack) {
        this.callBack = callBack;
    }

    public void start() {
        reload();
    }

    public void refresh() {
        reload();
    }

    public void refreshDisplay() {
        reload();
    }

    /**
     * pause and stop both only cancel the pending tick; the digits stay as shown until the next
     * reload.
     */
    public void pause() {
        handler.removeCallbacks(ticker);
    }

    public void stop() {
        handler.removeCallbacks(ticker);
    }

    public void setColorBeans(MultiColorBean text, MultiColorBean bg) {
        setColors(text, bg);
    }

    public void setColors(MultiColorBean text, MultiColorBean bg) {
        textBean = text;
        bgBean = bg;
        applyColors();
    }

    public void invalidateColors() {
        applyColors();
        invalidate();
    }

    public void setAnimationType(int type) {
        mCharLowHour.setAnimationType(type);
        mCharLowMinute.setAnimationType(type);
        mCharLowSecond.setAnimationType(type);
    }

    public int getThreeDEffectType() {
        return threeDEffectType;
    }

    public void setThreeDEffectType(int type) {
        threeDEffectType = type;
        mCharLowHour.setThreeDEffectType(type);
        mCharLowMinute.setThreeDEffectType(type);
        mCharLowSecond.setThreeDEffectType(type);
    }

    public void setFlipClockIsShowSecond(boolean show) {
        showSecond = show;
        updateSecondVisibility();
    }

    public void setFlipClockIsGlint(boolean glint) {
        this.glint = glint;
        // Turning glint off relights dark dots at once instead of on the next tick.
        if (!glint && !separatorLit) {
            separatorLit = true;
            invalidate();
        }
    }

    /** 0 = clock, 1 = countdown. */
    public int getHourType() {
        return hourType;
    }

    public void setHourType(int hourType) {
        // Only a real change resets the countdown, so setting the same type keeps the time left.
        if (this.hourType != hourType) {
            this.hourType = hourType;
            remaining = -1;
            updateSecondVisibility();
        }
    }

    public long getLastTickMillis() {
        return lastTickMillis;
    }

    /** 0 makes the next tick redraw without animation and restart the countdown. */
    public void setLastTickMillis(long millis) {
        lastTickMillis = millis;
    }

    private void updateSecondVisibility() {
        // A countdown always shows its seconds.
        mCharLowSecond.setVisibility(showSecond || hourType == 1 ? VISIBLE : GONE);
    }

    /** Rereads colours, hour format and font, redraws now and ticks on each following second. */
    private void reload() {
        if (callBack instanceof WeakCallBack) {
            WeakCallBack cb = (WeakCallBack) callBack;
            setColors(cb.getTextBean(), cb.getBackgroundBean());
        } else if (callBack instanceof ClockColorProvider) {
            ClockColorProvider cb = (ClockColorProvider) callBack;
            setColors(cb.getTextColorBean(), cb.getBackgroundColorBean());
        }
        hourFormat = PrefsSettings.INSTANCE.getClockHourType();
        // A font position outside the list leaves path null, which falls back to the default bold
        // typeface.
        String path = null;
        try {
            path = FontNames.INSTANCE.getFonts().get(PrefsSettings.INSTANCE.getClockFontPosition());
        } catch (IndexOutOfBoundsException ignored) {
        }
        // Typefaces are rebuilt only when the path changes, or on every reload while it is null.
        // Because fontPath is already set, a font that fails to load is not tried again until the
        // position changes.
        if (path == null || !path.equals(fontPath)) {
            fontPath = path;
            Typeface typeface = Typeface.DEFAULT_BOLD;
            try {
                if (path != null) typeface = Typeface.createFromAsset(getContext().getAssets(), path);
            } catch (RuntimeException ignored) {
            }
            mCharLowHour.setTypeface(typeface);
            mCharLowMinute.setTypeface(typeface);
            mCharLowSecond.setTypeface(typeface);
        }
        // Redraws at once without animation. schedule must come after update, because it uses the
        // time that update just read.
        update(false);
        schedule();
    }

    private void tick() {
        update(true);
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(ticker);
        // Waits until 5 ms past the next whole second. For example, at 730 ms into a second it
        // waits 275 ms.
        handler.postDelayed(ticker, 1000 - nowMillis % 1000 + 5);
    }

    private void readClock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.util.Calendar c = android.icu.util.Calendar.getInstance();
            nowH = c.get(android.icu.util.Calendar.HOUR_OF_DAY);
            nowM = c.get(android.icu.util.Calendar.MINUTE);
            nowS = c.get(android.icu.util.Calendar.SECOND);
            nowMillis = c.getTimeInMillis();
        } else {
            java.util.Calendar c = java.util.Calendar.getInstance();
            nowH = c.get(java.util.Calendar.HOUR_OF_DAY);
            nowM = c.get(java.util.Calendar.MINUTE);
            nowS = c.get(java.util.Calendar.SECOND);
            nowMillis = c.getTimeInMillis();
        }
    }

    private void update(boolean timerTick) {
        readClock();
        // A zero lastTickMillis, at first or after setLastTickMillis(0), reloads the countdown and
        // turns off animation for this one update.
        boolean reset = lastTickMillis == 0;
        int a, b, c;
        if (hourType == 1) {
            if (reset || remaining < 0) {
                remaining = CommonUtils.getCountDownDuration(getContext());
            } else if (timerTick && remaining > 0 && nowMillis - lastTickMillis >= 500) {
                remaining--;
            }
            // For example, 5415 s shows 01:30:15; hours wrap at 100 to keep two digits.
            a = (int) (remaining / 3600 % 100);
            b = (int) (remaining / 60 % 60);
            c = (int) (remaining % 60);
        } else {
            a = nowH;
            if (hourFormat == 10) {
                a %= 12;
                if (a == 0) a = 12;
            }
            b = nowM;
            c = nowS;
        }
        lastTickMillis = nowMillis;
        boolean animate = timerTick && !reset;
        // The non-short-circuit | gives every pair its text even after an earlier pair has
        // flipped. A hidden seconds pair is set without animation.
        boolean flipped = mCharLowHour.setText(two(a), animate)
                | mCharLowMinute.setText(two(b), animate)
                | mCharLowSecond.setText(two(c), animate && mCharLowSecond.getVisibility() == VISIBLE);
        if (flipped) RawAudioPlayer.Companion.getInstance(getContext()).prepare();

        // With glint on, each timer tick turns the dots on or off; a reload keeps them lit.
        boolean lit = !glint || !timerTick || !separatorLit;
        if (lit != separatorLit) {
            separatorLit = lit;
            invalidate();
        }
        // Counts whole epoch minutes, so the clock shifts on the first update and then once each
        // time the minute changes.
        long minute = nowMillis / 60000;
        if (minute != burnMinute) {
            burnMinute = minute;
            shiftForBurnIn();
        }
    }

    /** Moves the clock to the next spot of a 5x5 grid within +-8dp, or back to the centre when off. */
    private void shiftForBurnIn() {
        float dx = 0, dy = 0;
        if (PrefsSettings.INSTANCE.getBurnInProtection()) {
            float step = 4 * getResources().getDisplayMetrics().density;
            // Walks the 5x5 grid row by row, 4dp per step. For example, k = 13 gives dx = 4dp and
            // dy = 0.
            int k = burnStep++ % 25;
            dx = (k % 5 - 2) * step;
            dy = (k / 5 - 2) * step;
        }
        setTranslationX(dx);
        setTranslationY(dy);
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private void applyColors() {
        textColors = colorsOf(textBean, R.color.clock_text);
        int[] bg = colorsOf(bgBean, R.color.clock_bg);
        textPicture = pictureOf(textBean);
        Bitmap bgPicture = pictureOf(bgBean);
        mCharLowHour.setColors(textColors, bg, textPicture, bgPicture);
        mCharLowMinute.setColors(textColors, bg, textPicture, bgPicture);
        mCharLowSecond.setColors(textColors, bg, textPicture, bgPicture);
        updateSeparatorPaint();
    }

    private int[] colorsOf(MultiColorBean bean, int fallbackRes) {
        // A null bean, or one with no colours, falls back to the single colour of the given
        // resource.
        if (bean != null && bean.getColors().length > 0) return bean.getColors();
        return new int[]{ContextCompat.getColor(getContext(), fallbackRes)};
    }

    /** A PICTURE bean's picture, read from the assets its {@code file:///android_asset/} path names; else null. */
    private Bitmap pictureOf(MultiColorBean bean) {
        if (bean == null || bean.getType() != MultiColorItemType.PICTURE) return null;
        // A missing or unreadable asset gives null.
        try (InputStream in = getContext().getAssets().open(bean.getPicturePath().replace("file:///android_asset/", ""))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Depends on this view's size and the hour pair's position, so onLayout calls it again once
     * those are known.
     */
    private void updateSeparatorPaint() {
        if (textPicture != null) {
            sepPaint.setShader(FlipDigitPair.pictureShader(textPicture, getWidth(), getHeight()));
            sepPaint.setAlpha(255);
        } else if (textColors.length > 1) {
            sepPaint.setShader(new LinearGradient(0, mCharLowHour.getTop(), 0, mCharLowHour.getBottom(),
                    textColors, null, Shader.TileMode.CLAMP));
        } else {
            sepPaint.setShader(null);
            sepPaint.setColor(textColors[0]);
        }
    }

    private int pairCount() {
        return mCharLowSecond.getVisibility() == GONE ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = getResources().getDisplayMetrics().widthPixels;
        }
        int n = pairCount();
        // Pairs and gaps share 92% of the width less padding. For example, 1000 px with three
        // pairs gives 920 / 3.4 = 270 px pairs, each 181 px tall.
        float pairW = (w * 0.92f - getPaddingLeft() - getPaddingRight()) / (n + SEP_RATIO * (n - 1));
        float pairH = pairW * PAIR_RATIO;
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int vPad = getPaddingTop() + getPaddingBottom();
        // If a limited height is too small, the pairs shrink to fit it, and their width follows
        // the ratio.
        if (hMode != MeasureSpec.UNSPECIFIED && pairH + vPad > hSize) {
            pairH = Math.max(0, hSize - vPad);
            pairW = pairH / PAIR_RATIO;
        }
        int childW = MeasureSpec.makeMeasureSpec(Math.max(0, (int) pairW), MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(Math.max(0, (int) pairH), MeasureSpec.EXACTLY);
        mCharLowHour.measure(childW, childH);
        mCharLowMinute.measure(childW, childH);
        mCharLowSecond.measure(childW, childH);
        setMeasuredDimension(w, hMode == MeasureSpec.EXACTLY ? hSize : (int) pairH + vPad);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = pairCount();
        int pw = mCharLowHour.getMeasuredWidth();
        int ph = mCharLowHour.getMeasuredHeight();
        int sep = Math.round(pw * SEP_RATIO);
        // Centres the row: with 1000 px, 270 px pairs and 54 px gaps, the row is 918 px wide and
        // starts at 41.
        int x = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - n * pw - (n - 1) * sep) / 2;
        int y = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - ph) / 2;
        for (View pair : new View[]{mCharLowHour, mCharLowMinute, mCharLowSecond}) {
            if (pair.getVisibility() == GONE) continue;
            pair.layout(x, y, x + pw, y + ph);
            x += pw + sep;
        }
        updateSeparatorPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!separatorLit) return;
        int pw = mCharLowHour.getWidth();
        float radius = pw * 0.03f;
        float sep = Math.round(pw * SEP_RATIO);
        float top = mCharLowHour.getTop(), h = mCharLowHour.getHeight();
        for (int i = 0; i < pairCount() - 1; i++) {
            // The dots sit in the middle of the gap after pair i, at 36% and 64% of the pair
            // height.
            float cx = getChildAt(i).getRight() + sep / 2f;
            canvas.drawCircle(cx, top + h * 0.36f, radius, sepPaint);
            canvas.drawCircle(cx, top + h * 0.64f, radius, sepPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view leaves the window; a later start schedules again.
        handler.removeCallbacks(ticker);
    }
}
