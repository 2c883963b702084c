/*
 * Decoded codes arrive by two paths, and both end in showResult. Camera results come straight
 * through barcodeResult. For images, ScanButtonListener creates a new instance on each media
 * button press. The permission answer then launches the picker through the activity's
 * resultLauncher, and onActivityResult decodes the picked image. The only state this class keeps
 * is the activity; the scanner view, beep manager and launcher all belong to the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.IOException;
import java.util.List;

import app.barcode.BarcodeBitmapTask;
import app.barcode.MediaPermissionCallback;
import app.prefs.PreferenceHelper;
import grant.code.scanner.ContinuousScanningActivity;
import grant.code.scanner.R;

/**
 * The continuous scanner's result handler, as SingleScanImagePickCallback is the single scanner's:
 * it takes each decoded camera result, the media permission answer (then opens the image picker)
 * and the picker's result (then decodes the image). Every code found beeps and vibrates per the
 * settings and opens its result screen, or shows unsupported_format.
 */
public final class ContinuousScanResultCallback implements ActivityResultCallback, BarcodeCallback, MediaPermissionCallback {
    private final ContinuousScanningActivity activity;

    public ContinuousScanResultCallback(ContinuousScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Pausing stops duplicate results while the result screen opens; onResume restarts the camera.
        activity.barcodeView.pause();
        // The format name is the ZXing BarcodeFormat constant's name, for example "QR_CODE", which
        // is the form isSupportedFormat and openScannedResult receive.
        showResult(result.getBarcodeFormat().toString(), result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    public void onMediaPermissionResult(boolean granted) {
        if (granted) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.resultLauncher.launch(Intent.createChooser(intent, "Select Picture"));
            return;
        }
        // A denial shows the app name followed by the denial text, and no picker opens.
        Toast.makeText(activity, activity.getText(R.string.app_name) + " " + activity.getText(R.string.was_denied_permission), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult result = (ActivityResult) output;
        // A cancelled pick or one with no image Uri is ignored.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri imageUri = result.getData().getData();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
            // The array holds one ARGB int per pixel, so a 1000 by 800 image needs 800,000 ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // The reader tries every format it supports. When no code is found it throws, and the
            // general catch below shows no_code_found.
            Result decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            if (decoded.getText() != null && decoded.getText().length() > 0) {
                showResult(decoded.getBarcodeFormat().toString(), decoded.getText());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
        }
    }

    private void showResult(String format, String text) {
        // These calls only ever switch beep and vibrate on. A setting that is off does not switch
        // them off here, so whatever the beep manager already holds stays in effect.
        if (PreferenceHelper.getBooleanPref(activity, "beep")) activity.beepManager.setBeepEnabled(true);
        if (PreferenceHelper.getBooleanPref(activity, "vibrate")) activity.beepManager.setVibrateEnabled(true);
        activity.beepManager.playBeepSoundAndVibrate();
        // Unsupported formats still beep and vibrate before the unsupported_format message
        // appears.
        if (BarcodeBitmapTask.isSupportedFormat(format)) {
            activity.openScannedResult(format, text);
        } else {
            Toast.makeText(activity, activity.getString(R.string.unsupported_format), Toast.LENGTH_SHORT).show();
        }
    }
}
