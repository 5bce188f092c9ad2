// Colour-picker stand-in (app.picker): the callback PickerButtonListener reports the picked colour to.
package app.picker;

import android.content.DialogInterface;

public interface ColorPickedListener {
    void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
