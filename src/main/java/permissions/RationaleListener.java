/*
 * The shared positive/item listener of several dialogs, chosen by mode: 1 a language picked in the
 * hub's own picker, 2 the rating prompt's "Don't ask", 3 the media permission request.
 */
package permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.karumi.dexter.Dexter;

import java.util.List;

import app.barcode.MediaPermissionHelper;
import app.barcode.PermissionResultListener;

import grant.app.managers.LanguageManager;
import helpers.AppRater;
import helpers.LanguageItem;

public final class RationaleListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final SharedPreferences.Editor editor;
    private final Activity activity;
    private final int mode;

    public RationaleListener(Object target, int mode, Activity activity) {
        this.target = target;
        this.mode = mode;
        this.activity = activity;
        this.editor = null;
    }

    public RationaleListener(Object target, SharedPreferences.Editor editor, int mode) {
        this.target = target;
        this.editor = editor;
        this.mode = mode;
        this.activity = null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                // which is the tapped row of R.array.languages, in the order of the code list
                dialog.dismiss();
                LanguageManager.changeLanguage(activity, ((List<LanguageItem>) target).get(which).code);
                return;
            case 2:
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                ((AppRater) target).dialog.dismiss();
                return;
            default:
                // mode 3: the media permission request; the answer goes to the MediaPermissionCallback
                Dexter.withContext(activity).withPermission(MediaPermissionHelper.legacyPermission)
                        .withListener(new PermissionResultListener(target, 3)).check();
        }
    }
}
