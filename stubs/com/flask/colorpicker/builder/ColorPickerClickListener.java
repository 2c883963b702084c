// Stand-in for the colour picker library's ColorPickerClickListener: the positive button of a
// ColorPickerDialogBuilder dialog, handed the chosen colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
