/*
 * Runs a fullscreen camera scanner that decodes QR, Code 39 and Aztec codes continuously and opens
 * a result screen for each hit. onCreate gives the DecoratedBarcodeView a decoder factory limited
 * to those formats and a BarcodeResultCallback that forwards to resultCallback. It also wires the
 * flash, camera and gallery buttons and creates an AdsManager. resumeWithFirstCamera runs on every
 * resume and reconfigures the view with the first camera id, and each lifecycle callback is passed
 * on to the AdsManager. openScannedResult records that a scan happened and sends QR results to a
 * dedicated screen and all others to a general one.
 */
package grant.code.scanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.wifi.billing.BarcodeResultCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.prefs.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

import ads.AdsManager;

import app.ui.listeners.ContinuousScanResultCallback;
import app.ui.listeners.ScanButtonListener;

import app.state.ScanState;

import grant.code.scanner.manager.DateManager;

import com.journeyapps.barcodescanner.DecoratedBarcodeView.TorchListener;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

public class ContinuousScanningActivity extends AppCompatActivity implements TorchListener {

    public DecoratedBarcodeView barcodeView;
    public BeepManager beepManager;
    public CameraManager cameraManager;
    public AdsManager adManager;
    public boolean hasScanned = false;
    public static final int NO_RESULT = 0;
    public ContinuousScanningActivity activity;
    public boolean torchEnabled;

    public FloatingActionButton flashButton;
    public FloatingActionButton cameraButton;
    public FloatingActionButton galleryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// hide the title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.continuous_scan);
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; both this call and
        // attachMenuListener below assume one exists.
        actionbar.hide();
        activity = ContinuousScanningActivity.this;
        barcodeView = findViewById(R.id.barcode_scanner);
        flashButton = findViewById(R.id.flash);
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);

        // Only these three formats reach the decoder factory; add to this list to accept another
        // symbology.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39, BarcodeFormat.AZTEC);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        Intent intent = new Intent();
        barcodeView.initializeFromIntent(intent);
        BarcodeView decoderView = barcodeView.getBarcodeView();
        // Field initializers run before onCreate, so resultCallback is already non-null when it is
        // handed to the callback here.
        BarcodeResultCallback callback = new BarcodeResultCallback(barcodeView, resultCallback, 6);
        // Switch the scanner to continuous decoding with the callback
        decoderView.decodeContinuous(callback);

        beepManager = new BeepManager(this);
        // Beep and vibration are both off, so a hit gives no sound or haptic signal.
        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(false);
        // Registering this activity sends torch changes to onTorchOn and onTorchOff, which swap
        // the flash button icon.
        barcodeView.setTorchListener(this);
        // On devices without a flash, the button is removed from the layout; its listener is still
        // attached below but can never be clicked.
        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setVisibility(View.GONE);
        }
        // Each button gets its own code, 0, 1 or 2, which ScanButtonListener uses to tell them
        // apart.
        flashButton.setOnClickListener(new ScanButtonListener(this, 0));

        cameraButton.setOnClickListener(new ScanButtonListener(this, 1));

        galleryButton.setOnClickListener(new ScanButtonListener(this, 2));

        LinearLayout adLayout = findViewById(R.id.ad_layout);
        adManager = new AdsManager(this, adLayout);
        adManager.adPlaceholder = findViewById(R.id.ad_space);
        adManager.attachMenuListener(actionbar);
        // Keeps the ad from showing as soon as it loads; requestConsent is called last, so the
        // placeholder and this flag are set before it runs.
        adManager.enabled = false;
        adManager.requestConsent();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the scanner view the first chance at the key, and only keys it does not consume
        // reach the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the camera id is looked
        // up again each time the screen returns.
        resumeWithFirstCamera();
        if (adManager != null) {
            adManager.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adManager != null) {
            adManager.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            adManager.onStop();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        barcodeView.pause();
        if (adManager != null) {
            adManager.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.onDestroy();
        }
    }

    /**
     * Takes the first id from getCameraIdList and parses it as an int, falling back to 0 if the
     * camera service throws CameraAccessException. Integer.parseInt requires a numeric id, and an
     * empty id list throws ArrayIndexOutOfBoundsException rather than reaching the fallback.
     */
    public final void resumeWithFirstCamera() {
        int cameraId;
        try {
            cameraId = Integer.parseInt(cameraManager.getCameraIdList()[0]);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            cameraId = 0;
        }
        barcodeView.pause();
        Intent intent = new Intent();
        // The id travels as an int extra under SCAN_CAMERA_ID; for example, an id list of "0" and
        // "1" gives 0.
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        barcodeView.initializeFromIntent(intent);
        barcodeView.resume();

    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which a field
     * initializer satisfies; the launcher's callback and resultCallback are two separate
     * ContinuousScanResultCallback instances over this activity.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ContinuousScanResultCallback(this));
    public final ContinuousScanResultCallback resultCallback = new ContinuousScanResultCallback(this);

    @Override
    public final void onTorchOn() {
        flashButton.setImageResource(R.drawable.ic_flash_on);
    }

    @Override
    public final void onTorchOff() {
        flashButton.setImageResource(R.drawable.ic_flash_off);
    }

    /**
     * Sets the scanned_update preference and two ScanState flags before navigating. The format
     * match ignores case, so "qr_code" and "QR_CODE" both open ScannedResultQrCodeActivity, and
     * every other format opens ScannedResultActivity with the same extras: the content, the
     * format, generated=false, disable_save=false and the current date.
     */
    public final void openScannedResult(String scanFormat, String scanContent) {
        PreferenceHelper.putBooleanPref(activity, "scanned_update", true);
        ScanState.getInstance().showScannedTab = true;
        ScanState.getInstance().showGeneratedTab = false;
        if (scanFormat.equalsIgnoreCase(com.google.zxing.BarcodeFormat.QR_CODE.toString())) {
            Intent intent = new Intent(activity, ScannedResultQrCodeActivity.class);
            intent.putExtra("result", scanContent);
            intent.putExtra("format", scanFormat);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ScannedResultActivity.class);
            intent.putExtra("result", scanContent);
            intent.putExtra("format", scanFormat);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
        }
    }

}
