/*
 * Decides whether the app may read or save media images and reports the answer to a
 * MediaPermissionCallback, either immediately or after a rationale dialog. requestMediaPermission
 * first records the permission names in the static fields, then branches on the API level.
 * showLegacyPermissionDialog hands the callback to the dialog's button listeners.
 */
package app.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import actions.ActionListener;

import permissions.RationaleListener;

import grant.code.scanner.R;

public abstract class MediaPermissionHelper {

    /**
     * Written on each requestMediaPermission call, so both stay empty until the first call.
     */
    public static String mediaPermission = "";
    public static String legacyPermission = "";


    public static void requestMediaPermission(final Activity activity, final MediaPermissionCallback callback) {
        // legacyPermission is the one the rationale dialog asks for below API 33.
        MediaPermissionHelper.mediaPermission = Manifest.permission.READ_MEDIA_IMAGES;
        MediaPermissionHelper.legacyPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Up to API 32 the check is on WRITE_EXTERNAL_STORAGE; from API 33 it is on
        // READ_MEDIA_IMAGES.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            hasPermission = (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission = (activity.checkSelfPermission(MediaPermissionHelper.mediaPermission) == PackageManager.PERMISSION_GRANTED);
        }
        if (hasPermission) {
            callback.onMediaPermissionResult(true);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            showLegacyPermissionDialog(activity, callback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callback.onMediaPermissionResult(true);
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user has to press one
     * of its buttons. Cancel hands the callback to ActionListener with kind 5, and grant hands it
     * to RationaleListener with kind 3.
     */
    public static void showLegacyPermissionDialog(final Activity activity, final MediaPermissionCallback callback) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.storage_permission)
                .setMessage(R.string.storage_rational)
                .setNegativeButton(R.string.cancel, new ActionListener(callback,5))
                .setPositiveButton(R.string.grant, new RationaleListener(callback,3, activity))
                .create().show();
    }
}
