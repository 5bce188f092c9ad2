/*
 * Shows a cyclic list of strings as a vertical wheel whose selection is the row nearest the
 * centre. One float, position, counted in rows, is the shared state. Drags move it directly
 * through the gesture detector, flings and releases animate it to a whole row, and onDraw lays
 * rows out around it. Indices are wrapped modulo the item count, so position may grow without
 * bound in either direction.
 */
package com.calmetor.awesome_clock_ace.widget.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/** Cyclic wheel picker: about seven rows visible, the centre row is the selection. */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector detector;
    private final float density;
    private ValueAnimator animator;
    /** Scroll position in rows: the row at the centre is round(position). */
    private float position;
    private boolean flung;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD8D8D8);
        linePaint.setStrokeWidth(density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopAnimation();
                // The flag is reset for each gesture. Once a fling sets it, the release in
                // onTouchEvent leaves the fling's own settle running instead of replacing it with
                // a short snap.
                flung = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is positive when the finger moves up, which advances to later rows; dividing
                // by row height turns pixels into rows, e.g. 150 px over 100 px rows adds 1.5.
                position += dy / itemHeight();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                flung = true;
                // Negated because fling velocity is positive for a downward swipe, which must
                // lower position to match onScroll's sign.
                fling(-vy);
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        invalidate();
    }

    public void setInitPosition(int index) {
        stopAnimation();
        position = index;
        invalidate();
    }

    /** The item at the centre row. */
    public String getSelectedItemContent() {
        return items.isEmpty() ? "" : items.get(wrap(Math.round(position)));
    }

    private int wrap(int index) {
        int n = items.size();
        // Java's % keeps the dividend's sign, so adding n maps negatives into range: with 5 items,
        // -1 gives (-1 + 5) % 5 = 4. The list must not be empty; both callers check that first.
        return (index % n + n) % n;
    }

    private float itemHeight() {
        // The floor of 1 keeps onScroll and fling from dividing by zero before layout gives the
        // view a height.
        return Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
    }

    private void stopAnimation() {
        if (animator != null) animator.cancel();
    }

    /** Decelerates from {@code velocity} (px/s) at a constant rate and stops on a row. */
    private void fling(float velocity) {
        float decel = 3000 * density;
        float seconds = Math.min(1.5f, Math.abs(velocity) / decel);
        // Stopping from v at constant deceleration a takes v/a seconds and covers v*t/2 px. With
        // density 2, a is 6000; v 3000 gives 0.5 s and 750 px, so with 100 px rows the target is
        // 7.5 rows ahead, rounded to 8.
        float target = Math.round(position + velocity * seconds / 2f / itemHeight());
        animateTo(target, (long) Math.max(200, seconds * 1000));
    }

    private void animateTo(float target, long millis) {
        // Cancelling first keeps the old animator's listener from writing position alongside the
        // new one.
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target).setDuration(millis);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only a release without a fling snaps to the nearest whole row.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            animateTo(Math.round(position), 200);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float h = itemHeight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, linePaint);
        canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, linePaint);
        float big = Math.min(h * 0.6f, 22 * density), small = big * 0.75f;
        // Starting one row beyond the three above centre and drawing eleven rows covers the partly
        // visible rows at both edges while scrolling.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int k = first; k <= first + VISIBLE_ITEMS + 2; k++) {
            float offset = k - position;
            float d = Math.min(1f, Math.abs(offset));
            textPaint.setTextSize(big + (small - big) * d);
            int grey = (int) (0x33 + (0xAA - 0x33) * d);
            // Opacity falls linearly to zero 4.5 rows from centre, e.g. offset 2 gives 255 * (1 -
            // 2/4.5) = 141, while size and grey reach their outer values one row away.
            int alpha = (int) (255 * Math.max(0f, 1f - Math.abs(offset) / (VISIBLE_ITEMS / 2f + 1)));
            textPaint.setColor(alpha << 24 | grey << 16 | grey << 8 | grey);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on the row's middle line.
            canvas.drawText(items.get(wrap(k)), cx, cy + offset * h - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
