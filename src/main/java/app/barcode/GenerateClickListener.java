/*
 * Validates the file name typed in the generate dialog. If the name is not blank, starts a
 * BarcodeBitmapTask whose bitmap goes to a BarcodeGenerateCallback along with that name and the
 * chosen format label.
 */
package app.barcode;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import grant.code.scanner.manager.DialogManager;
import app.wifi.billing.BarcodeGenerateCallback;

import com.google.zxing.WriterException;

import grant.code.scanner.R;

public final class GenerateClickListener implements View.OnClickListener{
    private final Context context;
    private final String content,format;
    private final EditText nameInput;
    private final Spinner sizeSpinner,formatSpinner;
    private final Dialog dialog;

    public GenerateClickListener(EditText nameInput, Spinner sizeSpinner, Spinner formatSpinner, AppCompatActivity activity, String content, String format, Dialog dialog) {
        this.nameInput = nameInput;
        this.sizeSpinner = sizeSpinner;
        this.formatSpinner = formatSpinner;
        context = activity;this.content = content;this.format = format;this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        boolean isValid = false;
        String extension = null;
        String name = nameInput.getText().toString();
        // A name made only of whitespace counts as empty, so "  " is rejected while " a " is
        // accepted and kept untrimmed.
        if (name.trim().length() > 0) {
            isValid = true;
            // Its return value is discarded; the size used below is read from DialogManager.size
            // when the task is configured.
            DialogManager.getSize(sizeSpinner.getSelectedItemPosition());
            // The size is set from the first spinner; the format label of the second is read only
            // for a valid name and stays null otherwise.
            extension = formatSpinner.getSelectedItem().toString();
        }
        if (isValid) {
            try {
                BarcodeBitmapTask task = new BarcodeBitmapTask();
                // Colors and size come from the current DialogManager values.
                task.configure(context, content, format, DialogManager.fnt_color, DialogManager.bck_color, DialogManager.size);
                // The callback gets the format spinner label as the extension plus the untrimmed
                // name. execute receives an empty array because doInBackground reads only the
                // configured fields.
                task.listener = new BarcodeGenerateCallback(context, extension, name,4);task.execute(new String[0]);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // The dialog closes as soon as the task starts, without waiting for the bitmap.
            dialog.dismiss();
        } else {
            // A blank name leaves the dialog open with an error shown on the input.
            nameInput.setError(context.getString(R.string.name_required));
        }
    }
}
