// Colour-picker stand-in (app.picker.renderer): draws the colour wheel of a ColorWheelView.
package app.picker.renderer;

import android.graphics.Canvas;

public interface WheelRenderer {
    /**
     * Draws a wheel centred at (cx, cy). Hue runs counter-clockwise from the +x axis (0..360 degrees);
     * saturation is the distance from the centre divided by radius. Lightness (HSV value) and alpha are 0..1.
     * density is the number of rings from the centre outwards.
     */
    void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha);
}
