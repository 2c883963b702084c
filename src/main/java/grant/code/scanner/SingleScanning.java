/*
 * Runs a full-screen camera barcode scanner and, separately, decodes a code from an image picked
 * from the gallery and opens a result screen for it. The camera path is driven by a CaptureManager
 * bound to the DecoratedBarcodeView. That manager is created in onCreate and receives each resume,
 * pause, save and destroy call. The image path runs SelectImage, then pickImageLauncher, then
 * generateFromImage, then showResult. The flash button, the torch callbacks and the camera toggle
 * all act on the same scanner view, while an ad helper is started in onCreate and forwarded the
 * lifecycle calls.
 */
package grant.code.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import grant.app.revenue.Revenue;
import grant.code.scanner.manager.BarcodeGeneratorManager;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.PreferenceManager;

import java.io.IOException;
import java.util.Objects;

public class SingleScanning extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    FloatingActionButton flash, toggle_camera, select_image;
    /**
     * Tracks which of the first two camera ids toggleCamera last chose: false means the first
     * listed id and true the second. It starts false, so the first toggle switches to the second
     * id.
     */
    boolean frontCamera = false;
    Context context;
    BeepManager beepManager;
    Revenue revenue;
    /**
     * Flipped on each flash press to choose between setTorchOn and setTorchOff; the button icon
     * itself is set only by onTorchOn and onTorchOff.
     */
    boolean flash_on_state;
    Activity activity;
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_scanner);
        // Throws NullPointerException if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        context = this;
        activity = this;

        barcodeScannerView = findViewById(R.id.barcode_scanner_view);
        flash = findViewById(R.id.flash);
        toggle_camera = findViewById(R.id.camera);
        select_image = findViewById(R.id.gallery);

        // Beep and vibration both start off, so decoding an image plays nothing unless the beep or
        // vibrate preference turns them on in generateFromImage.
        beepManager = new BeepManager(activity);
        beepManager.setVibrateEnabled(false);
        beepManager.setBeepEnabled(false);

        capture = new CaptureManager(this, barcodeScannerView);
        // An empty intent carrying BEEP_ENABLED false configures the CaptureManager, and
        // savedInstanceState lets it restore what onSaveInstanceState stored. The decode call then
        // asks it to start decoding from the camera.
        Intent intent = new Intent();
        intent.putExtra("BEEP_ENABLED", false);
        capture.initializeFromIntent(intent, savedInstanceState);
        capture.decode();
        barcodeScannerView.setTorchListener(this);

        // Devices without a flash get an invisible button, which keeps its space in the layout but
        // receives no taps.
        if (!(hasFlash())) {
            flash.setVisibility(View.INVISIBLE);
        }

        flash.setOnClickListener(view -> {
            flash_on_state = !(flash_on_state);
            if (flash_on_state) {
                barcodeScannerView.setTorchOn();
            } else {
                barcodeScannerView.setTorchOff();
            }
        });

        toggle_camera.setOnClickListener(view -> toggleCamera());

        select_image.setOnClickListener(view -> SelectImage());

        // Created after the scanner is set up, so the lifecycle overrides check it for null before
        // forwarding.
        revenue = new Revenue(this, findViewById(R.id.ad_layout));
        revenue.setAdSpace(findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the CaptureManager add its own state, which the next onCreate passes back through
        // initializeFromIntent.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The scanner view sees each key first; only keys it does not consume fall through to the
        // normal activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {
        // Called by the scanner view when the torch actually turns on, so the icon follows the
        // real torch state rather than flash_on_state.
        flash.setImageResource(R.drawable.ic_flash_on);
    }

    @Override
    public void onTorchOff() {
        flash.setImageResource(R.drawable.ic_flash_off);
    }

    /**
     * Switches between the first two camera ids by re-initializing the view between pause and
     * resume. Ids are parsed as integers, so a non-numeric id throws.
     */
    public void toggleCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        int default_camera = 0;
        int front_camera = 0;
        try {
            String[] cameraIds = manager.getCameraIdList();
            // Only the first two ids are read. A CameraAccessException leaves both at 0, so every
            // toggle then reopens camera 0.
            default_camera = Integer.parseInt(cameraIds[0]);
            // Devices with a single camera keep using it
            if (cameraIds.length > 1) {
                front_camera = Integer.parseInt(cameraIds[1]);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Flipped before use, so with ids "0" and "1" the first call opens 1 and the next call
        // reopens 0.
        frontCamera = !(frontCamera);
        if (frontCamera) {
            // The view is paused before it is re-initialised and resumed after, so the new
            // SCAN_CAMERA_ID extra takes effect when the camera reopens.
            barcodeScannerView.pause();
            Intent intent = new Intent();
            intent.putExtra("SCAN_CAMERA_ID", front_camera);
            barcodeScannerView.initializeFromIntent(intent);
            barcodeScannerView.resume();
        } else {
            barcodeScannerView.pause();
            Intent intent = new Intent();
            intent.putExtra("SCAN_CAMERA_ID", default_camera);
            barcodeScannerView.initializeFromIntent(intent);
            barcodeScannerView.resume();
        }
    }

    public void SelectImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser's result comes back to generateFromImage through pickImageLauncher.
        pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"));
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::generateFromImage);

    public void generateFromImage(ActivityResult result) {
        // A cancelled pick, or a missing intent or Uri, ends silently with no message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) {
                        try {
                            int[] pixels;
                            Bitmap bMap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            // Holds one ARGB int per pixel, copied row by row with a stride equal
                            // to the width; for example, a 1000x800 image needs 800000 ints.
                            pixels = new int[bMap.getWidth() * bMap.getHeight()];
                            bMap.getPixels(pixels, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
                            RGBLuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), pixels);
                            // HybridBinarizer turns the luminance into black and white using local
                            // thresholds, and then MultiFormatReader, given no hints, tries every
                            // format it supports.
                            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                            MultiFormatReader reader = new MultiFormatReader();
                            // When no code is found, decode throws; that lands in the generic
                            // catch below, which shows the no_code_found toast.
                            Result decodeResult = reader.decode(binaryBitmap);
                            String content = decodeResult.getText();
                            if (content != null) {
                                if (content.length() > 0) {
                                    // The preferences only ever switch sounds on. Once enabled on
                                    // this BeepManager, they stay on for later images decoded in
                                    // the same activity.
                                    if (PreferenceManager.getBoolean(context, "beep", false)) {
                                        beepManager.setBeepEnabled(true);
                                    }
                                    if (PreferenceManager.getBoolean(context, "vibrate", false)) {
                                        beepManager.setVibrateEnabled(true);
                                    }
                                    beepManager.playBeepSoundAndVibrate();
                                    // The format's enum name, such as QR_CODE or EAN_13, is
                                    // checked with formatSupported. An unsupported format gets a
                                    // toast and the scanner stays open.
                                    if (BarcodeGeneratorManager.formatSupported(decodeResult.getBarcodeFormat().toString())) {
                                        showResult(decodeResult.getBarcodeFormat().toString(), content);
                                    } else {
                                        Toast.makeText(context, getString(R.string.unsupported_format), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A bitmap that cannot be loaded is only logged, with no message to
                            // the user.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showResult(String format, String result) {
        // The match is case-insensitive: QR_CODE content opens ScannedResult_qrcode and every
        // other format opens ScannedResult. Both get the same extras: not generated, saving
        // allowed, and today's date.
        if (format.equalsIgnoreCase("QR_CODE")) {
            Intent intent = new Intent(this, ScannedResult_qrcode.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
            // Finishing removes the scanner, so pressing Back on the result screen does not return
            // here.
            finish();
        } else {
            Intent intent = new Intent(this, ScannedResult.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (revenue != null) {
            revenue.onStart();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Forwarded to the CaptureManager so the camera is released while the activity is paused;
        // onResume reopens it.
        capture.onPause();
        if (revenue != null) {
            revenue.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
        if (revenue != null) {
            revenue.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (revenue != null) {
            revenue.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the CaptureManager release what it still holds once the activity is being
        // destroyed.
        capture.onDestroy();
        if (revenue != null) {
            revenue.onDestroy();
        }
    }
}
