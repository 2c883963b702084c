package app.barcode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import options.ImageColorCallback;
import grant.code.scanner.manager.DialogManager;

/**
 * Kinds 0 and 1 apply an option to a text view (the share dialog's foreground and background
 * colour fields).
 */
public final class ActionClickListener implements View.OnClickListener{
    private final Context context;
    private final Object target;
    private final int kind;

    /**
     * target must be a TextView.
     */
    public ActionClickListener(Context context, Object target, int kind) {
        this.kind = kind;
        this.context = context;this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: DialogManager.showColorPickerDialog(context, (TextView)target,new ImageColorCallback(12));break;
            case 1:DialogManager.showColorPickerDialog(context, (TextView)target,new ImageColorCallback(13));break;
        }
    }
}
