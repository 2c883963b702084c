package app.barcode;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import actions.ActionListener;

import permissions.RationaleListener;

import grant.code.scanner.R;

public abstract class MediaPermissionHelper {

    public static String mediaPermission = "";
    public static String legacyPermission = "";


    public static void requestMediaPermission(final Activity activity, final MediaPermissionCallback callback) {
        // legacyPermission is the one the rationale dialog asks for below API 33.
        MediaPermissionHelper.mediaPermission = Manifest.permission.READ_MEDIA_IMAGES;
        MediaPermissionHelper.legacyPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean hasPermission = false;
        // Up to API 32 the check uses write storage; from 33 it uses image reading.
        if (Build.VERSION.SDK_INT <= 32) {
            hasPermission = (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0);
        } else if (Build.VERSION.SDK_INT >= 33) {
            hasPermission = (activity.checkSelfPermission(MediaPermissionHelper.mediaPermission) == 0);
        }
        if (hasPermission) {
            callback.onMediaPermissionResult(true);
        } else if (Build.VERSION.SDK_INT <= 32) {
            showLegacyPermissionDialog(activity, callback);
        } else if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a missing permission is still reported as granted.
            callback.onMediaPermissionResult(true);
        }
    }

    public static void showLegacyPermissionDialog(final Activity activity, final MediaPermissionCallback callback) {
        // The negative button dispatches ActionListener kind 5 and the positive a
        // RationaleListener with kind 3.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.storage_permission)
                .setMessage(R.string.storage_rational)
                .setNegativeButton(R.string.cancel, new ActionListener(callback,5))
                .setPositiveButton(R.string.grant, new RationaleListener(callback,3, activity))
                .create().show();
    }
}
