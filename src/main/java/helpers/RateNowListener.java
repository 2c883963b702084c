/*
 * The rating prompt's "Rate" button: opens the store page and stops the prompt for good.
 */
package helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.prefs.PreferenceHelper;

public final class RateNowListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final SharedPreferences.Editor editor;

    public RateNowListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.openStoreListing(context);
        editor.putBoolean("dontshowagain", true);
        editor.commit();
        dialog.dismiss();
    }
}
