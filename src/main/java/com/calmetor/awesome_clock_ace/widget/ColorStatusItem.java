/*
 * A color swatch view that draws in layers. First comes a background drawable, or else a solid or
 * gradient fill whose sides can be rounded. Over a drawn background it draws either the foreground
 * drawable or a circle of the selected color. When enabled and selected, it adds a two-band
 * border: a highlight stroke and a stroke-color band. XML attributes set the colors, widths,
 * radius, side flags and drawables. Setters change a field and, except setIgnoreColor, call
 * invalidate. The radiusDirection bits pick the rounded sides, with left and right swapped in RTL.
 * Under wrap-content, measuring makes the view square, capped at 36 dp.
 */
package com.calmetor.awesome_clock_ace.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.UiThread;

import com.bit.flip.clock.tick.R;

import app.support.CommonUtils;
import app.support.RtlUtils;

public class ColorStatusItem extends View {
    public @ColorInt
    int strokeColor;
    public @ColorInt
    int highlightColor;
    public float strokeWidth; // 边框内颜色的stroke width
    public float selectedStrokeWidth; // 选中状态时高亮边框的stroke width
    public float radius; // 圆角半径

    public Paint fillPaint;
    public Paint strokePaint;

    public Drawable backgroundDrawable;
    public Drawable foregroundDrawable;

    // 位标记: 1 左, 2 上, 4 右, 8 下 (RTL 时左右互换)
    public int radiusDirection = 0; // 默认矩形
    public int selectedColor = 0; // 选中状态时边框内的颜色
    /**
     * The gradient fill is used only when both gradientColors and gradient are non-null.
     * setSelectedColor clears gradientColors, which switches back to the solid fill.
     */
    public int[] gradientColors;
    public float[] gradientPositions;
    public LinearGradient gradient;
    /**
     * This flag is separate from View.isEnabled. The border is drawn only when it is true and the
     * view is also selected.
     */
    public boolean enabled;
    /**
     * When no background is drawn and this is true, the foreground drawable replaces the color
     * fill. When a background is drawn and this is false, a color circle replaces the foreground
     * drawable.
     */
    public boolean ignoreColor = true;

    /**
     * This is the largest side onMeasure allows in wrap-content mode.
     */
    public static final int DEFAULT_SIZE = CommonUtils.dpToPx(36);

    public ColorStatusItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorStatusItem);
        strokeColor = typedArray.getColor(R.styleable.ColorStatusItem_csi_c_stroke_color, getResources().getColor(R.color.color_181818));
        highlightColor = typedArray.getColor(R.styleable.ColorStatusItem_csi_e_highlight_color, getResources().getColor(R.color.color_white));
        // Widths and radius are read as whole pixel sizes. Each default comes from
        // CommonUtils.dpToPx.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ColorStatusItem_csi_d_stroke_width, CommonUtils.dpToPx(1.5f));
        selectedStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ColorStatusItem_csi_f_selected_stroke_width, CommonUtils.dpToPx(1.5f));
        radius = typedArray.getDimensionPixelSize(R.styleable.ColorStatusItem_csi_g_radius, CommonUtils.dpToPx(3));
        radiusDirection = typedArray.getInt(R.styleable.ColorStatusItem_csi_h_radius_direction, 0);

        backgroundDrawable = typedArray.getDrawable(R.styleable.ColorStatusItem_csi_a_background);
        foregroundDrawable = typedArray.getDrawable(R.styleable.ColorStatusItem_csi_b_foreground);
        typedArray.recycle();

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.WHITE);
        }
        if (strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The stroke paint starts as FILL. Each border pass sets STROKE before it draws.
            strokePaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Centers a drawable at its intrinsic size. If it reports no positive size, it fills the whole
     * view. For a 36x36 view and a 24x24 drawable, the offset is 6 and the bounds are (6, 6, 30,
     * 30). It returns true only when something is drawn. A null drawable, or one wider or taller
     * than the view, returns false.
     */
    public final boolean drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            int drawableHeight = drawable.getIntrinsicHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            if (drawableHeight <= 0 || drawableWidth <= 0) {
                drawableHeight = getHeight();
                drawableWidth = getWidth();
            }

            int offsetLeft = (getWidth() - drawableWidth);
            int offsetTop = (getHeight() - drawableHeight);
            offsetLeft /= 2;
            offsetTop /= 2;

            if (offsetLeft >= 0 && offsetTop >= 0) {
                drawable.setBounds(offsetLeft, offsetTop,
                        drawableWidth + offsetLeft,
                        drawableHeight + offsetTop);
                drawable.draw(canvas);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // The color path runs only when the background is null or did not fit.
        if (!drawDrawable(canvas, backgroundDrawable)) {
            // If the foreground is also too large, this draws nothing and no color fill happens.
            if (ignoreColor && foregroundDrawable != null) {
                drawDrawable(canvas, foregroundDrawable);
            } else {
                // 绘制颜色
                if (gradientColors != null && gradient != null) {
                    // The gradient is used as the shader, and the paint's own color is left
                    // unchanged.
                    fillPaint.setShader(gradient);
                } else {
                    // The default selectedColor of 0 is fully transparent, so an unset color draws
                    // nothing visible.
                    fillPaint.setColor(selectedColor);
                    fillPaint.setShader(null);
                    fillPaint.setStyle(Paint.Style.FILL);
                }
                // No side flags, or a radius of 0 or less, gives a sharp rectangle.
                if (radiusDirection == 0 || radius <= 0) {
                    canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
                } else if (((radiusDirection & 1) == 1 && (radiusDirection & 4) == 4)
                        || ((radiusDirection & 2) == 2 && (radiusDirection & 8) == 8)) {
                    // Flags for both left and right, or both top and bottom, round all four
                    // corners. Examples are 5 (1|4) and 10 (2|8).
                    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, fillPaint);
                } else {
                    // 先画全圆角, 再用矩形盖住不要圆角的一侧
                    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, fillPaint);
                    // Only one side is honored, checked in the order left, right, top, then
                    // bottom. A value of 3 (left plus top) is treated as left only.
                    if ((radiusDirection & 1) == 1) {
                        if (RtlUtils.isRtl()) {
                            // In RTL the left flag rounds the visual right side. The cover rect
                            // runs from 0 to width minus radius, so the right corners stay round.
                            canvas.drawRect(0, 0, getWidth() - radius, getHeight(), fillPaint);
                        } else {
                            // In LTR the cover rect starts at the radius, so only the left corners
                            // stay round.
                            canvas.drawRect(radius, 0, getWidth(), getHeight(), fillPaint);
                        }
                    } else if ((radiusDirection & 4) == 4) {
                        if (RtlUtils.isRtl()) {
                            canvas.drawRect(radius, 0, getWidth(), getHeight(), fillPaint);
                        } else {
                            canvas.drawRect(0, 0, getWidth() - radius, getHeight(), fillPaint);
                        }
                    } else if ((radiusDirection & 2) == 2) {
                        canvas.drawRect(0, radius, getWidth(), getHeight(), fillPaint);
                    } else {
                        // This branch is reached when bit 8 is the only one of the four side bits
                        // that is set.
                        canvas.drawRect(0, 0, getWidth(), getHeight() - radius, fillPaint);
                    }
                }
            }
        } else {
            // This runs when the background was drawn. The circle's radius is half the smaller
            // intrinsic side of the foreground, so 24x20 gives 10. The foreground itself is not
            // drawn in this case.
            if (!ignoreColor && foregroundDrawable != null) {
                int height = foregroundDrawable.getIntrinsicHeight();
                int width = foregroundDrawable.getIntrinsicWidth();
                if (height > 0 && width > 0) {
                    int radius = (height > width ? width : height) / 2;
                    fillPaint.setColor(selectedColor);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
                }
            } else {
                // The foreground is drawn over the background. A null or oversized foreground is
                // skipped inside drawDrawable.
                drawDrawable(canvas, foregroundDrawable);
            }
        }

        // 绘制边框和高亮
        if (enabled && isSelected()) {
            // The border shape follows the same flag and radius rules as the fill, so the outline
            // matches it.
            if (radiusDirection != 0 && !(radius <= 0)) {
                if (((radiusDirection & 1) == 1 && (radiusDirection & 4) == 4)
                        || ((radiusDirection & 2) == 2 && (radiusDirection & 8) == 8)) {
                    // Each stroke is centered on its line. Insetting by half the highlight width
                    // keeps the highlight inside the view; a width of 3 gives an inset of 1.5.
                    float left = selectedStrokeWidth / 2;
                    float right = getWidth() - selectedStrokeWidth / 2;
                    float bottom = getHeight() - selectedStrokeWidth / 2;
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // 内侧颜色描边
                    strokePaint.setStrokeWidth(strokeWidth);
                    strokePaint.setColor(strokeColor);
                    // The inner band is inset by half of both widths so it sits just inside the
                    // highlight. With widths of 3 and 3, it starts at 1.5 + 3 = 4.5. Its corners
                    // are scaled to 0.80 of the radius and the outer ones to 0.95.
                    float innerLeft = left + (selectedStrokeWidth + strokeWidth) / 2;
                    float innerRadius = radius * 0.80f;
                    canvas.drawRoundRect(innerLeft, innerLeft, right - (selectedStrokeWidth + strokeWidth) / 2, bottom - (selectedStrokeWidth + strokeWidth) / 2, innerRadius, innerRadius, strokePaint);

                    // 外侧高亮描边
                    strokePaint.setStrokeWidth(selectedStrokeWidth);
                    strokePaint.setColor(highlightColor);
                    float outerRadius = radius * 0.95f;
                    canvas.drawRoundRect(left, left, right, bottom, outerRadius, outerRadius, strokePaint);
                } else {
                    // The array is reused on every draw. It holds x,y radius pairs for the
                    // top-left, top-right, bottom-right and bottom-left corners, in that order.
                    if (cornerRadii == null) {
                        cornerRadii = new float[8];
                    }
                    // Border corners use half the fill radius, so a radius of 6 gives 3.
                    float selectedCorner = radius / 2;
                    // Sides are checked in the same order as the fill, so the border rounds the
                    // same side.
                    if ((radiusDirection & 1) == 1) {
                        if (RtlUtils.isRtl()) {
                            // In RTL the left flag rounds the top-right and bottom-right corners.
                            cornerRadii[2] = selectedCorner;
                            cornerRadii[3] = selectedCorner;
                            cornerRadii[4] = selectedCorner;
                            cornerRadii[5] = selectedCorner;
                            cornerRadii[0] = 0;
                            cornerRadii[1] = 0;
                            cornerRadii[6] = 0;
                            cornerRadii[7] = 0;
                        } else {
                            cornerRadii[0] = selectedCorner;
                            cornerRadii[1] = selectedCorner;
                            cornerRadii[6] = selectedCorner;
                            cornerRadii[7] = selectedCorner;
                            cornerRadii[2] = 0;
                            cornerRadii[3] = 0;
                            cornerRadii[4] = 0;
                            cornerRadii[5] = 0;
                        }
                    } else if ((radiusDirection & 4) == 4) {
                        if (RtlUtils.isRtl()) {
                            cornerRadii[0] = selectedCorner;
                            cornerRadii[1] = selectedCorner;
                            cornerRadii[6] = selectedCorner;
                            cornerRadii[7] = selectedCorner;
                            cornerRadii[2] = 0;
                            cornerRadii[3] = 0;
                            cornerRadii[4] = 0;
                            cornerRadii[5] = 0;
                        } else {
                            cornerRadii[2] = selectedCorner;
                            cornerRadii[3] = selectedCorner;
                            cornerRadii[4] = selectedCorner;
                            cornerRadii[5] = selectedCorner;
                            cornerRadii[0] = 0;
                            cornerRadii[1] = 0;
                            cornerRadii[6] = 0;
                            cornerRadii[7] = 0;
                        }
                    } else if ((radiusDirection & 2) == 2) {
                        // The top flag rounds the top-left and top-right corners.
                        cornerRadii[0] = selectedCorner;
                        cornerRadii[1] = selectedCorner;
                        cornerRadii[2] = selectedCorner;
                        cornerRadii[3] = selectedCorner;
                        cornerRadii[4] = 0;
                        cornerRadii[5] = 0;
                        cornerRadii[6] = 0;
                        cornerRadii[7] = 0;
                    } else {
                        // This is reached by the same values as the bottom-only fill, and rounds
                        // the two bottom corners.
                        cornerRadii[4] = selectedCorner;
                        cornerRadii[5] = selectedCorner;
                        cornerRadii[6] = selectedCorner;
                        cornerRadii[7] = selectedCorner;
                        cornerRadii[0] = 0;
                        cornerRadii[1] = 0;
                        cornerRadii[2] = 0;
                        cornerRadii[3] = 0;
                    }
                    float left = selectedStrokeWidth / 2;
                    float right = getWidth() - selectedStrokeWidth / 2;
                    float bottom = getHeight() - selectedStrokeWidth / 2;
                    // Both paths are created once and rebuilt on every draw from the current size,
                    // flags and RTL state.
                    if (borderPath == null) {
                        borderPath = new Path();
                    }
                    borderPath.reset();
                    borderPath.addRoundRect(left, left, right, bottom, cornerRadii, Path.Direction.CW);
                    if (selectionPath == null) {
                        selectionPath = new Path();
                    }
                    selectionPath.reset();
                    // Both paths have the same shape. Only the stroke width and color used on each
                    // differ.
                    selectionPath.addRoundRect(left, left, right, bottom, cornerRadii, Path.Direction.CW);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // The wide stroke goes first and is centered on the same line as the
                    // highlight. Widths of 3 and 3 give a 9 px stroke. The highlight drawn over it
                    // covers the middle 3 px, leaving a 3 px band on each side. Reversing the
                    // order would hide the highlight.
                    strokePaint.setStrokeWidth(strokeWidth * 2 + selectedStrokeWidth);
                    strokePaint.setColor(strokeColor);
                    canvas.drawPath(selectionPath, strokePaint);

                    strokePaint.setStrokeWidth(selectedStrokeWidth);
                    strokePaint.setColor(highlightColor);
                    canvas.drawPath(borderPath, strokePaint);
                }
            } else {
                // On a square-cornered border the highlight covers the outer selectedStrokeWidth
                // pixels. The inner band is centered at selectedStrokeWidth + strokeWidth / 2, so
                // it begins where the highlight ends. With widths of 3 and 3, it spans 3 to 6.
                strokePaint.setStyle(Paint.Style.STROKE);
                // 外侧高亮描边
                strokePaint.setStrokeWidth(selectedStrokeWidth);
                strokePaint.setColor(highlightColor);
                float left = selectedStrokeWidth / 2;
                canvas.drawRect(left, left, getWidth() - left, getHeight() - left, strokePaint);

                // 内侧颜色描边
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setColor(strokeColor);
                left = strokeWidth / 2 + selectedStrokeWidth;
                canvas.drawRect(left, left, getWidth() - left, getHeight() - left, strokePaint);
            }
        }
    }

    public float[] cornerRadii;
    public Path borderPath;
    public Path selectionPath;

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * When either dimension is AT_MOST, the view becomes square. The side is the smaller non-zero
     * spec size, capped at DEFAULT_SIZE. For width 100 and height 50, the side is
     * min(DEFAULT_SIZE, 50). For 100 and 0, the zero is skipped and 100 is used. If both modes are
     * exact, the size measured by the superclass is kept.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthmode == MeasureSpec.AT_MOST || heightmode == MeasureSpec.AT_MOST) {
            int widthsize = MeasureSpec.getSize(widthMeasureSpec);
            int heightsize = MeasureSpec.getSize(heightMeasureSpec);
            int size = widthsize > heightsize ? (heightsize != 0 ? heightsize : widthsize) : (widthsize != 0 ? widthsize : heightsize);
            int finalsize = Math.min(DEFAULT_SIZE, size);
            setMeasuredDimension(finalsize, finalsize);
        }
    }

    @UiThread
    public void setBackgroudDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        invalidate();
    }

    @UiThread
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        invalidate();
    }

    @UiThread
    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
        invalidate();
    }

    /**
     * This setter does not invalidate, so the change shows only on the next redraw.
     */
    public void setIgnoreColor(boolean ignoreColor) {
        this.ignoreColor = ignoreColor;
    }

    @UiThread
    public void setRadius(@Px int radius) {
        this.radius = radius;
        invalidate();
    }

    @UiThread
    public void setRadiusDirection(int radiusDirection) {
        // The value is a bit mask: 1 left, 2 top, 4 right, 8 bottom. 0 means a plain rectangle.
        this.radiusDirection = radiusDirection;
        invalidate();
    }

    @UiThread
    public void setSelectedColor(@ColorInt int selectedColor) {
        // Clearing gradientColors makes the next draw use this solid color instead of any
        // gradient.
        this.selectedColor = selectedColor;
        this.gradientColors = null;
        invalidate();
    }


}
