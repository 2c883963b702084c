package app.ui.listeners;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;

import app.barcode.MediaPermissionHelper;
import grant.code.scanner.ContinuousScanningActivity;

/**
 * The continuous scanner's buttons, as SingleScanActionListener is the single scanner's: action 0
 * switches the torch, 1 the camera, and any other action asks for the media permission and then
 * opens the image picker.
 */
public final class ScanButtonListener implements View.OnClickListener {
    private final int action;
    private final ContinuousScanningActivity activity;

    public ScanButtonListener(ContinuousScanningActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The activity's torchEnabled flag is flipped first; the torch listener swaps the icon.
                if (activity.torchEnabled ^= true) {
                    activity.barcodeView.setTorchOn();
                } else {
                    activity.barcodeView.setTorchOff();
                }
                break;
            case 1:
                CameraManager cameraManager = activity.cameraManager;
                int backCameraId = 0;
                int frontCameraId = 0;
                try {
                    String[] cameraIdList = cameraManager.getCameraIdList();
                    if (cameraIdList.length > 0) backCameraId = Integer.parseInt(cameraIdList[0]);
                    // A device with a single camera keeps using it.
                    if (cameraIdList.length > 1) frontCameraId = Integer.parseInt(cameraIdList[1]);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // The activity's hasScanned flag is flipped on each press: true uses the second camera.
                activity.barcodeView.pause();
                Intent intent = new Intent();
                intent.putExtra("SCAN_CAMERA_ID", (activity.hasScanned ^= true) ? frontCameraId : backCameraId);
                activity.barcodeView.initializeFromIntent(intent);
                activity.barcodeView.resume();
                break;
            default:
                MediaPermissionHelper.requestMediaPermission(activity, new ContinuousScanResultCallback(activity));
                break;
        }
    }
}
