/*
 * Shows where converted output will be saved, using the tree URI stored under the preference key
 * selected_output_path. Without a stored path it offers only a folder picker. With one it names
 * the folder and offers either to proceed through the DispatchListener or to pick a different
 * folder.
 */
package app.barcode;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;

import app.wifi.billing.DispatchListener;

import app.prefs.PreferenceHelper;

import actions.ActionListener;

import grant.code.scanner.R;
import grant.code.scanner.manager.DialogManager;

public abstract class OutputFolderDialogs {
    public static final int DEFAULT_FLAG;
    
    static {
        DEFAULT_FLAG = 0;
        String moviesDirectory = Environment.DIRECTORY_MOVIES;
    }
    
    public static void showOutputFolderDialog(Activity activity, ActivityResultLauncher launcher, DispatchListener dispatchListener) {
        // An empty stored path means no folder has been chosen yet, so the only button launches
        // the picker.
        if (PreferenceHelper.getStringPref(activity, "selected_output_path").isEmpty()) {
            DialogManager.showChoiceDialog(activity, activity.getString(R.string.selecte_output_folder), activity.getString(R.string.select_folder_to_save), activity.getString(R.string.select_folder), null, new FolderPickListener(launcher, 0), null);
        } else {
            // The shown name is the one DocumentFile reports for the stored tree URI, placed after
            // ".../" on a new line.
            String text = activity.getString(R.string.converted_videos_will_be_saved) + "\n.../" + DocumentFile.fromTreeUri(activity, Uri.parse(PreferenceHelper.getStringPref(activity, "selected_output_path"))).getName();
            // OK passes the DispatchListener to ActionListener with kind 4; change folder
            // dismisses this dialog before opening the picker.
            DialogManager.showChoiceDialog(activity, activity.getString(R.string.save), text, activity.getString(R.string.ok), activity.getString(R.string.change_folder),new ActionListener(dispatchListener, 4), new FolderPickListener(launcher, 1));
        }
    }
}
