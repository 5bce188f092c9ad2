// Colour-picker stand-in (app.picker.slider): the lightness (HSV value) bar, black on the left to the
// full-brightness colour on the right.
package app.picker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import app.picker.view.ColorWheelView;

public class LightnessBar extends SliderBar {
    private final float[] hsv = new float[3];

    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    protected float applyColor(int color) {
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void drawBar(Canvas canvas, RectF bar) {
        int bright = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        paint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, Color.BLACK, bright, Shader.TileMode.CLAMP));
        canvas.drawRect(bar, paint);
    }

    @Override
    protected int handleColor() {
        return Color.HSVToColor(new float[]{hsv[0], hsv[1], value});
    }

    @Override
    protected void onValueDragged(ColorWheelView wheel, float value) {
        wheel.setLightness(value);
    }
}
