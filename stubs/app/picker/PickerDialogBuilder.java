// Colour-picker stand-in (app.picker): holds the parts of a colour-picker dialog; the caller wires them up
// through the public fields and shows alertBuilder.
package app.picker;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.picker.slider.AlphaBar;
import app.picker.slider.LightnessBar;
import app.picker.view.ColorWheelView;

public final class PickerDialogBuilder {
    public final AlertDialog.Builder alertBuilder;
    /** Up to five colours; slot colorSelection of the wheel is the one being edited. */
    public final Integer[] initialColors = new Integer[5];
    public final ColorWheelView pickerView;
    /** Vertical layout holding the wheel (and the sliders the caller adds); it is the dialog's view. */
    public final LinearLayout pickerContainer;
    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;

    public PickerDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        Context ctx = alertBuilder.getContext();
        int pad = dp(ctx, 16f);
        pickerContainer = new LinearLayout(ctx);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setPadding(pad, pad, pad, 0);
        pickerView = new ColorWheelView(ctx);
        pickerContainer.addView(pickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        alertBuilder.setView(pickerContainer);
    }

    /** A dimension resource in whole pixels. */
    public static int dimensionPx(Context context, int dimenRes) {
        return Math.round(context.getResources().getDimension(dimenRes));
    }

    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
