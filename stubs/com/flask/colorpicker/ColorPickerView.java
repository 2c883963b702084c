// Stand-in for the colour picker library's ColorPickerView: no wheel; a grid of colour swatches
// (a real View). Tapping a swatch selects its colour (marked by a frame) and tells the
// OnColorSelectedListener. Black is selected at first.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public final class ColorPickerView extends GridLayout {

    /** Accepted for the builder's wheelType; the stand-in always shows swatches. */
    public enum WHEEL_TYPE { FLOWER }

    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
            Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA,
    };

    private int selectedColor = COLORS[0];
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        setColumnCount(5);
        float density = context.getResources().getDisplayMetrics().density;
        int side = (int) (40 * density);
        int margin = (int) (6 * density);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setContentDescription("#" + String.format("%08X", color));
            swatch.setOnClickListener(v -> setSelectedColor((Integer) v.getTag(), true));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
        setSelectedColor(selectedColor, false);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects a swatch's colour, as tapping it does (ads.ClickListener's default mode calls it). */
    public void setSelectedColor(int color) {
        setSelectedColor(color, true);
    }

    private void setSelectedColor(int color, boolean notify) {
        selectedColor = color;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            int swatchColor = (Integer) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(swatchColor);
            boolean selected = swatchColor == color;
            shape.setStroke((int) ((selected ? 4 : 1) * density),
                    selected ? Color.parseColor("#FF2196F3") : Color.GRAY);
            swatch.setBackground(shape);
            swatch.setSelected(selected);
        }
        if (notify && listener != null) {
            listener.onColorSelected(color);
        }
    }
}
