/*
 * Runs a full-screen, continuous barcode scanner with a flash button, a camera switch and decoding
 * of a picture picked from the device. Camera frames decoded as QR code, Code 39 or Aztec reach
 * the BarcodeCallback, which pauses the preview, plays the configured beep and vibration, and
 * passes supported formats to showResult. A picked image returns through pickImageLauncher to
 * generateFromImage, which decodes it with ZXing and follows the same path. showResult opens
 * ScannedResult_qrcode for QR codes and ScannedResult for other formats, passing text, format and
 * date as extras. Each onResume reopens the first camera listed by CameraManager, and the Revenue
 * ad helper follows the activity lifecycle.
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
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import grant.app.revenue.Revenue;
import grant.code.scanner.manager.BarcodeGeneratorManager;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.PreferenceManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ContinuousScanning extends AppCompatActivity implements DecoratedBarcodeView.TorchListener
{
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private String lastText;

    FloatingActionButton flash, toggle_camera, select_image;
    Revenue revenue;
    Context context;
    boolean flash_on_state;
    CameraManager cameraManager;
    /**
     * True while the camera opened by toggleCamera is the second listed id; resume sets it back to
     * false.
     */
    boolean frontCamera = false;

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity starts; every result, cancels included, goes to generateFromImage, which
     * ignores non-OK codes.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    generateFromImage(result);
                }
            }
    );

    /**
     * Receives each decode that decodeContinuous delivers from the live camera.
     */
    private BarcodeCallback callback = new BarcodeCallback()
    {
        @Override
        public void barcodeResult(BarcodeResult result)
        {
            // Beep and vibrate start disabled in onCreate and follow the preferences at each scan.
            beepManager.setBeepEnabled(PreferenceManager.getBoolean(context, "beep", false));
            beepManager.setVibrateEnabled(PreferenceManager.getBoolean(context, "vibrate", false));

            beepManager.playBeepSoundAndVibrate();
            // Pausing stops the camera, so the same code is not reported again while the result
            // screen opens; onResume restarts it when the user comes back.
            barcodeView.pause();

            // Formats that BarcodeGeneratorManager does not accept only get a toast, and the
            // preview stays paused until the activity resumes.
            if (BarcodeGeneratorManager.formatSupported(result.getBarcodeFormat().toString()))
            {
                showResult(result.getBarcodeFormat().toString(), result.getText());
            }
            else
            {
                Toast.makeText(context, getString(R.string.unsupported_format), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints)
        {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.continuous_scan);
        getSupportActionBar().hide();

        context = this;
        barcodeView = findViewById(R.id.barcode_scanner);
        flash = findViewById(R.id.flash);
        toggle_camera = findViewById(R.id.camera);
        select_image = findViewById(R.id.gallery);
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);

//      Formats the decoder looks for
        List<com.google.zxing.BarcodeFormat> formats = Arrays.asList(com.google.zxing.BarcodeFormat.QR_CODE, com.google.zxing.BarcodeFormat.CODE_39, com.google.zxing.BarcodeFormat.AZTEC);
        // Only these three formats are decoded from the camera; generateFromImage uses a plain
        // MultiFormatReader without this limit.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));

        // An empty intent sets the view up with its defaults; the camera id is chosen later in
        // resume.
        Intent intent = new Intent();
        barcodeView.initializeFromIntent(intent);
        // decodeContinuous keeps delivering results to callback instead of stopping after the
        // first one.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);

        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(false);
        barcodeView.setTorchListener(this);

        // Devices without a flash hide the button; INVISIBLE keeps its space in the layout.
        if (!hasFlash())
        {
            flash.setVisibility(View.INVISIBLE);
        }

        flash.setOnClickListener(view ->
        {
            // Flips on each press and picks setTorchOn or setTorchOff; the icon itself changes in
            // onTorchOn and onTorchOff.
            flash_on_state = !flash_on_state;

            if (flash_on_state)
            {
                barcodeView.setTorchOn();
            }
            else
            {
                barcodeView.setTorchOff();
            }
        });

        toggle_camera.setOnClickListener(view ->
        {
            toggleCamera();
        });

        select_image.setOnClickListener(view ->
        {
            SelectImage();
        });

        // Revenue gets the ad container and the spacing view, and AdMob is initialized before
        // initialize loads the ads.
        revenue = new Revenue(this, findViewById(R.id.ad_layout));
        revenue.setAdSpace(findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();
    }

//  Pause the scanner
    public void pause()
    {
        barcodeView.pause();
    }

//  Resume the scanner
    public void resume()
    {
        // Stays 0 when the camera id list cannot be read, so camera 0 is opened.
        int back_cam = 0;

        try
        {
            // Camera2 ids are strings; the first listed one is parsed into the integer the scanner
            // intent expects, for example "0" becomes 0.
            back_cam = Integer.parseInt(cameraManager.getCameraIdList()[0]);
        }
        catch (CameraAccessException e)
        {
            e.printStackTrace();
        }

        // The view is paused before it is reinitialized so the new camera id takes effect on
        // resume; this also restarts a preview that the scan callback paused.
        barcodeView.pause();
        frontCamera = false;
        Intent intent = new Intent();
        intent.putExtra(Intents.Scan.CAMERA_ID, back_cam);
        barcodeView.initializeFromIntent(intent);
        barcodeView.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // Activity handling.
        return barcodeView.onKeyDown(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
    }

//  Check if the device's camera has a Flashlight.
    private boolean hasFlash()
    {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onTorchOn()
    {
        // Runs when barcodeView reports the torch on, keeping the icon in step with the torch.
        flash.setImageResource(R.drawable.ic_flash_on);
    }

    @Override
    public void onTorchOff()
    {
        flash.setImageResource(R.drawable.ic_flash_off);
    }

//  Show the result after every Scan
    public void showResult(String format, String result)
    {
        // The format name is matched against QR_CODE ignoring case: "QR_CODE" opens
        // ScannedResult_qrcode and "CODE_39" opens ScannedResult. Both get the same extras, with
        // generated false and saving left enabled.
        if (format.equalsIgnoreCase(BarcodeFormat.QR_CODE.toString()))
        {
            Intent intent = new Intent(context, ScannedResult_qrcode.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(context, ScannedResult.class);
            intent.putExtra("result", result);
            intent.putExtra("format", format);
            intent.putExtra("generated", false);
            intent.putExtra("date", DateManager.getCurrentDate());
            intent.putExtra("disable_save", false);
            startActivity(intent);
        }
    }

//  Toggle between front and back camera
    public void toggleCamera()
    {
        // Both stay 0 when the id list cannot be read, so either branch then opens camera 0.
        int front_camera = 0;
        int back_camera = 0;

        try
        {
            String[] cameraIds = cameraManager.getCameraIdList();
            back_camera = Integer.parseInt(cameraIds[0]);
            // Devices with a single camera keep using it
            if (cameraIds.length > 1)
            {
                // The second listed id is treated as the front camera; for example, ids {"0","1"}
                // give back 0 and front 1.
                front_camera = Integer.parseInt(cameraIds[1]);
            }
        }
        catch (CameraAccessException e)
        {
            e.printStackTrace();
        }

        // Flipping first decides which id opens: false to true opens front_camera, and true to
        // false returns to back_camera.
        frontCamera = !frontCamera;

        if (frontCamera)
        {
            barcodeView.pause();
            Intent intent = new Intent();
            intent.putExtra(Intents.Scan.CAMERA_ID, front_camera);
            barcodeView.initializeFromIntent(intent);
            barcodeView.resume();
        }
        else
        {
            barcodeView.pause();
            Intent intent = new Intent();
            intent.putExtra(Intents.Scan.CAMERA_ID, back_camera);
            barcodeView.initializeFromIntent(intent);
            barcodeView.resume();
        }
    }

//  Pick an image to decode
    public void SelectImage()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result comes back through pickImageLauncher to generateFromImage.
        pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"));
    }

//  Get the image and decode it
    public void generateFromImage(ActivityResult result)
    {
        // A cancelled pick returns a non-OK code and is ignored without a message.
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            try
            {
                if (result.getData() != null)
                {
                    Uri imageUri = result.getData().getData();
                    if (imageUri != null)
                    {
                        try
                        {
                            // The whole image is loaded at full size, which is why
                            // OutOfMemoryError is caught below.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                            // getPixels fills one ARGB int per pixel, row by row with a stride
                            // equal to the width; for example, a 640×480 image needs 307200 ints.
                            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                            // HybridBinarizer turns luminance into black and white using local
                            // thresholds before decoding.
                            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                            // MultiFormatReader tries every format it supports; when nothing is
                            // found it throws NotFoundException, which the generic catch below
                            // turns into the no-code toast.
                            Result decodeResult = new MultiFormatReader().decode(binaryBitmap);
                            String output = decodeResult.getText();

                            // Empty decoded text ends here with no beep, toast or result screen.
                            if (output != null && output.length() > 0)
                            {
                                beepManager.setBeepEnabled(PreferenceManager.getBoolean(context, "beep", false));
                                beepManager.setVibrateEnabled(PreferenceManager.getBoolean(context, "vibrate", false));

                                beepManager.playBeepSoundAndVibrate();

                                if (BarcodeGeneratorManager.formatSupported(decodeResult.getBarcodeFormat().toString()))
                                {
                                    showResult(decodeResult.getBarcodeFormat().toString(), output);
                                }
                                else
                                {
                                    Toast.makeText(context, getString(R.string.unsupported_format), Toast.LENGTH_SHORT).show();
                                    // The preview is restarted on the first listed camera after
                                    // the toast.
                                    resume();
                                }
                            }
                        }
                        catch (IOException | OutOfMemoryError e)
                        {
                            // An unreadable image, or one too large to hold in memory
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.image_not_opened), Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Failures outside the image decoding, such as reading the returned intent, are
                // only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The null checks guard against revenue not having been created yet.
        if (revenue != null) { revenue.onStart(); }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing the camera here pairs with the resume() call in onResume.
        pause();
        if (revenue != null) { revenue.onPause(); }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reopens the first camera each time, so a front-camera choice is lost after the activity
        // resumes; resume() clears frontCamera to match.
        resume();
        if (revenue != null) { revenue.onResume(); }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (revenue != null) { revenue.onStop(); }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Revenue is told about the destroy after the activity's own teardown.
        if (revenue != null) { revenue.onDestroy(); }
    }

}
