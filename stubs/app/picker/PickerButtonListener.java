// Colour-picker stand-in (app.picker): the dialog's confirm button, which reports the wheel's colour.
package app.picker;

import android.content.DialogInterface;

public final class PickerButtonListener implements DialogInterface.OnClickListener {
    private final PickerDialogBuilder builder;
    private final ColorPickedListener listener;

    public PickerButtonListener(PickerDialogBuilder builder, ColorPickedListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorPicked(dialog, builder.pickerView.getSelectedColor(), builder.pickerView.getAllColors());
    }
}
