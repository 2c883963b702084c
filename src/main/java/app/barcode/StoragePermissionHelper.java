/*
 * Grants or requests storage write access and reports the outcome to a StoragePermissionCallback.
 * Above API 29 it reports true without checking. Otherwise a held WRITE_EXTERNAL_STORAGE reports
 * true, and a missing one opens a non-cancelable rationale dialog. That dialog's cancel button
 * reports false through CancelClickListener, and its grant button asks Dexter through
 * PermissionRequestClickListener.
 */
package app.barcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import grant.code.scanner.R;

public abstract class StoragePermissionHelper {
    
    public static void requestStoragePermission(Activity activity, StoragePermissionCallback callback) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            callback.onPermissionResult(true);
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionResult(true);
        } else {
            // The message is the app name, a space, then the rationale text.
            showRationaleDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.storage_permission), activity.getString(R.string.app_name) + " " + activity.getString(R.string.storage_rational), callback);
        }
    }
    
    public static void showRationaleDialog(Activity activity, String permission, String title, String message, StoragePermissionCallback callback) {
        // The dismiss listener does nothing, so closing the dialog never calls the callback by
        // itself; only the buttons do.
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(false).setMessage(message).setNegativeButton(android.R.string.cancel, new CancelClickListener(callback,0)).setPositiveButton(activity.getString(R.string.grant), new PermissionRequestClickListener(activity, permission, callback)).setOnDismissListener(new NoOpDismissListener(0)).show();
    }
}
