/*
 * Camera barcode scanner that can also decode a code from an image picked or shared from the
 * gallery. Live scanning runs through the CaptureManager and the DecoratedBarcodeView. A picked
 * image goes through decodeFromUri, which uses ZXing's MultiFormatReader. A successful result
 * reaches openResultScreen, which opens either the QR result screen or the general result screen
 * and then closes this activity. On creation the activity can take an image Uri from the launching
 * intent and pass it, through a media-permission request, to a BarcodeResultCallback. The
 * ScanState singleton flag launchedFromHub decides whether that happens. Lifecycle events are forwarded
 * to the capture manager and the ad helper.
 */
package grant.code.scanner;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.barcode.BarcodeBitmapTask;
import app.barcode.MediaPermissionHelper;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView.TorchListener;

import app.prefs.PreferenceHelper;

import app.state.ScanState;

import app.ui.listeners.SingleScanImagePickCallback;
import app.ui.listeners.SingleScanActionListener;

import grant.code.scanner.manager.DateManager;

import app.wifi.billing.BarcodeResultCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.IOException;
import java.util.Objects;

public class SingleScanningActivity extends AppCompatActivity implements TorchListener {
    public CaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    /**
     * Both selfActivity and activityRef point at this activity and are used as the Context for the
     * beep manager and the preferences.
     */
    public SingleScanningActivity selfActivity;
    public SingleScanningActivity activityRef;
    public FloatingActionButton flashButton;
    public FloatingActionButton cameraButton;
    public FloatingActionButton galleryButton;
    public BeepManager beepManager;
    public boolean torchOn;
    public AdsManager adHelper;
    public static final int DEFAULT_FLAGS = 0;
    public boolean resultHandled = false;

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * which the Activity Result API requires; results go to SingleScanImagePickCallback.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SingleScanImagePickCallback(this)
    );

    /**
     * Called back by the barcode view because this activity is registered as its TorchListener in
     * onCreate; only the flash button icon changes.
     */
    @Override
    public final void onTorchOn() {
        flashButton.setImageResource(R.drawable.ic_flash_on);
    }

    @Override
    public final void onTorchOff() {
        flashButton.setImageResource(R.drawable.ic_flash_off);
    }

    /**
     * Decodes the image at the Uri by copying every ARGB pixel into an int array and building a
     * luminance source from it. HybridBinarizer then turns that into a binary bitmap for
     * MultiFormatReader. For example, a 1000×800 photo needs 800,000 ints. If the reader finds no
     * code it throws, and the generic catch shows "no code found". When
     * switchActivitiesImmediately is true, every failure path that reaches a toast also closes
     * this screen.
     */
    public final void decodeFromUri(Context context, Uri selectedImageUri, boolean switchActivitiesImmediately) {
        try {
            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
            int[] pixels;
            pixels = new int[photo.getWidth() * photo.getHeight()];

            photo.getPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());

            RGBLuminanceSource source = new RGBLuminanceSource(photo.getWidth(), photo.getHeight(), pixels);

            Reader reader = new MultiFormatReader();
            Result scanResult = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            String rawText = scanResult.getText();

            // A decoded but empty text does nothing at all: no sound, no toast and no finish.
            if (rawText != null && rawText.length() > 0) {
                // The beep manager is created with both effects off, so each one is switched on
                // only if its preference is set. Once switched on it stays on for the life of this
                // manager.
                if (PreferenceHelper.getBooleanPref(context, "beep")) beepManager.setBeepEnabled(true);
                if (PreferenceHelper.getBooleanPref(context, "vibrate")) beepManager.setVibrateEnabled(true);
                beepManager.playBeepSoundAndVibrate();

                // Only formats accepted by isSupportedFormat, matched by the format's name string,
                // reach the result screen; the others get a toast.
                if (BarcodeBitmapTask.isSupportedFormat(scanResult.getBarcodeFormat().toString())) {
                    openResultScreen(scanResult.getBarcodeFormat().toString(), rawText);
                } else {
                    Toast.makeText(context, getString(R.string.unsupported_format), Toast.LENGTH_SHORT).show();
                    if (switchActivitiesImmediately) finish();
                }
            }

        } catch (IOException | OutOfMemoryError e) {
            // An unreadable image, or one too large to hold in memory
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.image_not_opened), Toast.LENGTH_SHORT).show();
            if (switchActivitiesImmediately) finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
            if (switchActivitiesImmediately) finish();
        }
    }

    /**
     * Records that a scan happened and sets the two ScanState flags before launching. It then
     * routes on the format name, ignoring case: "QR_CODE" opens ScannedResultQrCodeActivity and
     * every other format opens ScannedResultActivity. Both receive the same extras: result text,
     * format, generated=false, the current date and disable_save=false. finish() removes the
     * scanner from the back stack, so Back from the result does not return here.
     */
    public final void openResultScreen(String format, String result) {
        PreferenceHelper.putBooleanPref(activityRef, "scanned_update", true);

        ScanState.getInstance().showScannedTab = true;
        ScanState.getInstance().showGeneratedTab = false;
        if (format.equalsIgnoreCase("QR_CODE")) {
            Intent resIntent = new Intent(SingleScanningActivity.this, ScannedResultQrCodeActivity.class);
            resIntent.putExtra("result", result);
            resIntent.putExtra("format", format);
            resIntent.putExtra("generated", false);
            resIntent.putExtra("date", DateManager.getCurrentDate());
            resIntent.putExtra("disable_save", false);
            startActivity(resIntent);
            finish();
        } else {
            Intent resIntent = new Intent(SingleScanningActivity.this, ScannedResultActivity.class);
            resIntent.putExtra("result", result);
            resIntent.putExtra("format", format);
            resIntent.putExtra("generated", false);
            resIntent.putExtra("date", DateManager.getCurrentDate());
            resIntent.putExtra("disable_save", false);
            startActivity(resIntent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and flags must be set before setContentView, and the action bar is
        // then hidden, not removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_scanner);
        // requireNonNull makes onCreate fail outright if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        activityRef = this;
        selfActivity = this;

        barcodeView = findViewById(R.id.barcode_scanner_view);
        flashButton = findViewById(R.id.flash);
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);

        // Both effects start off; only decodeFromUri turns them on, according to the preferences.
        beepManager = new BeepManager(selfActivity);
        beepManager.setVibrateEnabled(false);
        beepManager.setBeepEnabled(false);

        captureManager = new CaptureManager(this, barcodeView);
        // The capture manager gets a fresh Intent carrying only BEEP_ENABLED=false, not the
        // launching intent. The saved bundle goes along with it, and onSaveInstanceState writes
        // the orientation lock into that bundle.
        Intent intent = new Intent();
        intent.putExtra("BEEP_ENABLED", false);
        captureManager.initializeFromIntent(intent, savedInstanceState);

        //Configure barcode result callback
        captureManager.decode();

        this.barcodeView.setTorchListener(this);

        // If the device does not have flash, hide the flash button
        if (!getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // With no flash hardware the button is hidden. Its click listener is still attached
            // but cannot be reached.
            flashButton.setVisibility(View.GONE);
        }

        // Listener index 0 is the flash button, 1 the camera button and 2 the gallery button.
        flashButton.setOnClickListener(new SingleScanActionListener(this, 0));
        cameraButton.setOnClickListener(new SingleScanActionListener(this, 1));
        galleryButton.setOnClickListener(new SingleScanActionListener(this, 2));

        LinearLayout bannerAdLayout = findViewById(R.id.ad_layout);
        adHelper = new AdsManager(this, bannerAdLayout);
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        adHelper.enabled = false;
        adHelper.requestConsent();

        // The incoming intent is read only when launchedFromHub is false. The flag is reset to false
        // right after, so a true value skips intent handling for just one onCreate.
        if (!ScanState.getInstance().launchedFromHub){
            Intent launchIntent = getIntent();
            if (launchIntent != null){
                Uri uri;
                // Without ClipData the Uri comes from getData, which may be null.
                if (launchIntent.getClipData() == null) {
                    uri = launchIntent.getData();
                } else {
                    ClipData clipData = launchIntent.getClipData();
                    uri = null;
                    if (clipData != null) {
                        // the uri of the last item is used
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            if (item != null) uri = item.getUri();
                        }
                    }
                }
                // The Uri is handed over only through the media-permission request, with request
                // code 10, so the callback runs after permission is resolved.
                MediaPermissionHelper.requestMediaPermission(this, new BarcodeResultCallback(this, uri, 10));
            }
        }
        ScanState.getInstance().launchedFromHub = false;
    }

    /*    Menu code starts*/
    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like Back.
        onBackPressed();
        return true;
    }

    //// Menu code ends

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture manager's orientation lock under the key it can read back from the
        // bundle given to initializeFromIntent.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The capture manager is resumed and paused in step with the activity, while the ad helper
        // is also called in onStart and onStop.
        captureManager.onResume();
        if (adHelper != null) adHelper.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureManager.onPause();
        if (adHelper != null) adHelper.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adHelper != null) adHelper.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adHelper != null) adHelper.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the capture manager destroyed and cancels its inactivity timer.
        // removeCallbacksAndMessages(null) drops every pending message and callback on its
        // handler, so nothing queued runs after destruction.
        this.captureManager.onDestroy();
        if (adHelper != null) adHelper.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the barcode view first, and the activity's default handling runs only
        // if the view does not consume them.
        return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
