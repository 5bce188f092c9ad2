// Colour-picker stand-in (app.picker.slider): the alpha bar, transparent on the left to opaque on the right,
// over a checkerboard.
package app.picker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import app.picker.view.ColorWheelView;

public class AlphaBar extends SliderBar {
    private int opaque = Color.WHITE;

    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    protected float applyColor(int color) {
        opaque = color | 0xFF000000;
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void drawBar(Canvas canvas, RectF bar) {
        float cell = bar.height() / 2f;
        paint.setShader(null);
        for (int col = 0; bar.left + col * cell < bar.right; col++) {
            for (int row = 0; row < 2; row++) {
                paint.setColor((col + row) % 2 == 0 ? Color.WHITE : Color.LTGRAY);
                float l = bar.left + col * cell;
                canvas.drawRect(l, bar.top + row * cell, Math.min(l + cell, bar.right), bar.top + (row + 1) * cell, paint);
            }
        }
        paint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
        canvas.drawRect(bar, paint);
    }

    @Override
    protected int handleColor() {
        return (Math.round(value * 255f) << 24) | (opaque & 0x00FFFFFF);
    }

    @Override
    protected void onValueDragged(ColorWheelView wheel, float value) {
        wheel.setAlphaValue(value);
    }
}
