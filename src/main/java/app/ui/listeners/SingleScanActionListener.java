/*
 * Handles the controls of the single-scan screen. Action 0 toggles the torch, action 1 swaps
 * between the first two camera ids, and any other action requests media permission before
 * SingleScanImagePickCallback opens an image picker. The torch and camera choices live as boolean
 * flags on the activity. Each flag is flipped with ^= true before branching, so the branch taken
 * matches the new state.
 */
package app.ui.listeners;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;

import app.barcode.MediaPermissionHelper;
import grant.code.scanner.SingleScanningActivity;

public final class SingleScanActionListener implements View.OnClickListener {
    private final int action;
    private final SingleScanningActivity activity;

    public SingleScanActionListener(SingleScanningActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A torch flag that was false becomes true here, so the torch is switched on; the
                // next click flips it back and switches it off.
                if (activity.torchOn ^= true) {
                    activity.barcodeView.setTorchOn();
                } else {
                    activity.barcodeView.setTorchOff();
                }
                break;
            case 1:
                CameraManager cameraManager = (CameraManager) activity.getSystemService("camera");
                // Both ids default to 0. With an empty camera list, a single camera or an access
                // error, the affected id stays 0. The ids are parsed as integers from the first
                // two entries of getCameraIdList.
                int firstCameraId = 0;
                int secondCameraId = 0;
                try {
                    String[] cameraIdList = cameraManager.getCameraIdList();
                    firstCameraId = (cameraIdList == null || cameraIdList.length <= 0) ? 0 : Integer.parseInt(cameraManager.getCameraIdList()[0]);
                    if (cameraIdList != null && cameraIdList.length > 1) {
                        secondCameraId = Integer.parseInt(cameraManager.getCameraIdList()[1]);
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // With ids "0" and "1", the first click switches to camera 1 and the next back to
                // camera 0. The view is paused, re-initialised from an Intent carrying
                // SCAN_CAMERA_ID, and then resumed.
                if (activity.resultHandled ^= true) {
                    activity.barcodeView.pause();
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_CAMERA_ID", secondCameraId);
                    activity.barcodeView.initializeFromIntent(intent);
                    activity.barcodeView.resume();
                } else {
                    activity.barcodeView.pause();
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_CAMERA_ID", firstCameraId);
                    activity.barcodeView.initializeFromIntent(intent);
                    activity.barcodeView.resume();
                }
                break;
            default:
                activity.getClass();
                // A fresh callback object is created on each click; it handles both the permission
                // answer and the picker result.
                MediaPermissionHelper.requestMediaPermission(activity, new SingleScanImagePickCallback(activity));
                break;
        }
    }
}
