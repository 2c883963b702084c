/*
 * Handles clicks on the history screen. Action 0 checks camera permission first and then reports
 * to a DispatchListener tagged 22. Any other action starts CreateBarcodeActivity directly. When
 * the camera permission is missing, a dialog explains why it is needed, and the user's choice is
 * routed to CancelClickListener or CameraPermissionClickListener, both given the same callback.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.barcode.CameraPermissionClickListener;
import app.barcode.CancelClickListener;
import app.barcode.NoOpDismissListener;
import app.wifi.billing.DispatchListener;
import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;

public final class HistoryClickListener implements View.OnClickListener {
    private final int action;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The activity's parent layout is passed along so the grant handler has a view to
                // work with.
                showCameraPermissionDialog(activity.activity, activity.parentLayout, new DispatchListener(this, 22));
                break;
            default:
                activity.startActivity(new Intent(activity.activity, CreateBarcodeActivity.class));
                break;
        }
    }

    /**
     * If CAMERA is already granted, the dialog is skipped and the callback gets true at once.
     * Otherwise the rationale and the denial text are both prefixed with the app name.
     * setCancelable(false) stops back presses and outside touches from closing the dialog, so one
     * of the two buttons decides the outcome.
     */
    private static void showCameraPermissionDialog(HistoryActivity activity, RelativeLayout view, DispatchListener callback) {
        boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            callback.onPermissionResult(true);
            return;
        }
        String title = activity.getString(R.string.camera_permission);
        String message = activity.getString(R.string.app_name) + " " + activity.getString(R.string.camera_permission_rational);
        String deniedMessage = activity.getString(R.string.app_name) + " " + activity.getString(R.string.was_denied_permission);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(callback, 1))
                .setPositiveButton(activity.getString(R.string.grant), new CameraPermissionClickListener(activity, callback, view, deniedMessage))
                .setOnDismissListener(new NoOpDismissListener(1))
                .show();
    }
}
