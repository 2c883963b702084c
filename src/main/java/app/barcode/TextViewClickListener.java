/*
 * Opens the colour picker for a text view when clicked, passing an ImageColorCallback built with
 * 10 for kind 0 and with 11 for any other kind. One listener class thus serves two colour fields.
 */
package app.barcode;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import options.ImageColorCallback;
import grant.code.scanner.manager.DialogManager;

public final class TextViewClickListener implements View.OnClickListener{
    private final Activity activity;
    private final TextView textView;
    private final int kind;

    public TextViewClickListener(Activity activity, TextView textView, int kind) {
        this.kind = kind;
        this.activity = activity;this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: DialogManager.showColorPickerDialog(activity, textView, new ImageColorCallback(10));break;
            default:DialogManager.showColorPickerDialog(activity, textView, new ImageColorCallback(11));
        }
    }
}
