// Stand-in for the colour picker library's OnColorSelectedListener: told of each colour picked
// in a ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
