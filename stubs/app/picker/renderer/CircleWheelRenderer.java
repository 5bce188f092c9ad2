// Colour-picker stand-in (app.picker.renderer): a wheel of coloured dots laid out in rings.
package app.picker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class CircleWheelRenderer implements WheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    public CircleWheelRenderer() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        int rings = Math.max(2, density);
        // Dots of neighbouring rings touch: ring i sits at i * 2 * dot, the outer ring ends at radius.
        float dot = radius / (2f * rings - 1f);
        float step = 2f * dot;
        int a = Math.round(alpha * 255f);
        hsv[2] = lightness;
        for (int i = 0; i < rings; i++) {
            float r = i * step;
            int count = i == 0 ? 1 : (int) (2 * Math.PI * r / step);
            hsv[1] = Math.min(1f, r / radius);
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                hsv[0] = (float) Math.toDegrees(angle);
                paint.setColor(Color.HSVToColor(a, hsv));
                canvas.drawCircle(cx + r * (float) Math.cos(angle), cy - r * (float) Math.sin(angle), dot * 0.9f, paint);
            }
        }
    }
}
