/*
 * Drives the app's scan flows end to end under Robolectric, using real decoding of generated code
 * images. The hub's scan button leads to either the single scanner, whose result comes back to the
 * hub through receiveResult and is stored in shared preferences, or the continuous scanner, which
 * opens a result screen itself. Decoded camera frames are injected by calling the barcode view's
 * internal callback directly, and gallery picks are answered by feeding an image Uri back as the
 * picker's result. The helpers keep each test in step with Robolectric's started-activity queue,
 * taking each launch out exactly once so that later assertions see the next screen.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.barcode.MediaPermissionHelper;
import app.state.ScanState;
import app.ui.listeners.SingleScanImagePickCallback;

/** Camera scan from the hub, image decoding in the single scanner, and continuous scanning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScanTest.DecodingMediaStore.class)
public class ScanTest {
    /** Robolectric's MediaStore hands back a blank 100x100 bitmap; this one decodes the file, as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        /**
         * Replaces MediaStore.Images.Media.getBitmap for every test in this class, so the
         * scanner's image path decodes the PNG written by save().
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The Uri is a file Uri from save(), so the resolver opens the cached file;
            // try-with-resources closes the stream after decoding.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * The Robolectric application, which supplies shared preferences, string resources and the
     * cache directory used by the helpers.
     */
    private Application app;

    /**
     * Runs before each test: it grants the camera permission, registers two cameras and clears the
     * scan state singleton.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With CAMERA already granted, the hub's scan button goes straight to the scanner-type
        // dialog without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Two cameras with ids "0" and "1" are needed for the camera-switch button to move to id 1
        // and back to id 0.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        // ScanState is a static singleton, so clearing it stops flags such as launchedFromHub
        // leaking from one test into the next.
        ScanState.instance = null;
    }

    @Test
    public void hubScanStoresCodeInScannedTab() {
        ActivityController<HistoryActivity> hub = Robolectric.buildActivity(HistoryActivity.class).setup();
        ShadowActivity.IntentForResult request = chooseSingleScan(hub.get());
        SingleScanningActivity scanner = Robolectric.buildActivity(SingleScanningActivity.class, request.intent).setup().get();

        // the camera decodes a code: the capture manager returns it to the hub
        decodeCallback(scanner.barcodeView).barcodeResult(cameraResult("hello scan", BarcodeFormat.QR_CODE));
        // Lets work posted to the main looper run, so the scanner has called finish before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(scanner.isFinishing());
        // The hub only sees the scanned code once the scanner's result code and intent are
        // delivered to it.
        returnToHub(hub, request, scanner);

        String stored = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("scanned_history", "");
        // Only the start of the stored history is checked, so anything the hub writes after the
        // first record does not affect the test.
        assertTrue(stored, stored.startsWith("QR_CODE_granthello scan_grant_grant"));
        List<String> texts = HubTest.texts(hub.get().getWindow().getDecorView());
        // Both the saved message and the scanned text must appear among the texts in the hub's
        // view tree after the result is handled.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.code_saved)));
        assertTrue(texts.toString(), texts.contains("hello scan"));
    }

    @Test
    public void cancelledScanStoresNothingAndScannerButtonsWork() {
        ActivityController<HistoryActivity> hub = Robolectric.buildActivity(HistoryActivity.class).setup();
        ShadowActivity.IntentForResult request = chooseSingleScan(hub.get());
        SingleScanningActivity scanner = Robolectric.buildActivity(SingleScanningActivity.class, request.intent).setup().get();

        // flash: torch on then off, with the icons following through the torch listener
        scanner.flashButton.performClick();
        // The icon is checked by the drawable's resource id, which shows that the torch listener
        // changed the image after the click.
        assertEquals(R.drawable.ic_flash_on, shadowOf(scanner.flashButton.getDrawable()).getCreatedFromResId());
        scanner.flashButton.performClick();
        assertEquals(R.drawable.ic_flash_off, shadowOf(scanner.flashButton.getDrawable()).getCreatedFromResId());
        // camera: second camera, then back to the first
        scanner.cameraButton.performClick();
        // The requested id becomes 1 only because setUp registered a second camera.
        assertEquals(1, scanner.barcodeView.getBarcodeView().getCameraSettings().getRequestedCameraId());
        scanner.cameraButton.performClick();
        assertEquals(0, scanner.barcodeView.getBarcodeView().getCameraSettings().getRequestedCameraId());

        // Back without a decode gives the hub a result with no code, so nothing is saved and the
        // empty-content warning is shown.
        scanner.onBackPressed();
        returnToHub(hub, request, scanner);
        // The default "" is returned when no history key was ever written, which is how the test
        // proves that nothing was stored.
        assertEquals("", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("scanned_history", ""));
        assertTrue(HubTest.texts(hub.get().getWindow().getDecorView()).contains(app.getString(R.string.warning_empty_content)));
    }

    @Test
    public void pickedAndSharedImagesOpenTheirResultScreens() throws Exception {
        // picked through the gallery button: a QR code opens the QR result screen
        SingleScanningActivity scanner = Robolectric.buildActivity(SingleScanningActivity.class).setup().get();
        // This goes through the full chain of gallery button, chooser, result Uri and MediaStore
        // decode.
        pickImage(scanner, scanner.galleryButton, codeImage("picked qr", BarcodeFormat.QR_CODE));
        assertResultScreen(scanner, ScannedResultQrCodeActivity.class, "picked qr", "QR_CODE");
        assertTrue(scanner.isFinishing());

        // shared into the scanner as ClipData: a CODE_128 opens the barcode result screen
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        // An empty label is allowed for ClipData; the scanner reads the image from the clip item's
        // Uri and decodes it while it is being created.
        send.setClipData(ClipData.newRawUri("", codeImage("SHARED-128", BarcodeFormat.CODE_128)));
        scanner = Robolectric.buildActivity(SingleScanningActivity.class, send).setup().get();
        assertResultScreen(scanner, ScannedResultActivity.class, "SHARED-128", "CODE_128");

        // a picked image without a code shows the toast and keeps the scanner open
        scanner = Robolectric.buildActivity(SingleScanningActivity.class).setup().get();
        // A plain white 300x300 image holds no code, so decoding finds nothing.
        pickImage(scanner, scanner.galleryButton, blankImage());
        assertEquals(app.getString(R.string.no_code_found), ShadowToast.getTextOfLatestToast());
        // An empty started-activity queue shows that no result screen was opened.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());

        // below API 33 the storage rationale comes first; its cancel reports the refusal
        MediaPermissionHelper.showLegacyPermissionDialog(scanner, new SingleScanImagePickCallback(scanner));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative-button handler posts its work, so the looper has to run before the
        // toast exists.
        ShadowLooper.idleMainLooper();
        // The toast text is the app name, one space and the denial message.
        assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.was_denied_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        // launched by the hub's scan (launchedFromHub) or with no image: nothing is decoded
        ScanState.getInstance().launchedFromHub = true;
        // Even though the intent carries a valid QR image, the launchedFromHub flag stops it being
        // decoded.
        scanner = Robolectric.buildActivity(SingleScanningActivity.class, new Intent().setData(codeImage("x", BarcodeFormat.QR_CODE))).setup().get();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // The scanner clears the flag, so it affects only one launch.
        assertFalse(ScanState.getInstance().launchedFromHub);
    }

    @Test
    public void continuousScanOpensResultForEachCode() throws Exception {
        // The continuous mode uses a plain start, not a start for a result, so the launch is read
        // with getNextStartedActivity.
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        chooseScan(hub, R.id.continuous_scan);
        Intent start = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContinuousScanningActivity.class.getName(), start.getComponent().getClassName());
        ContinuousScanningActivity scanner = Robolectric.buildActivity(ContinuousScanningActivity.class, start).setup().get();
        BarcodeCallback callback = decodeCallback(scanner.barcodeView);

        // Each decoded frame opens its own result screen, chosen by format: QR codes go to the QR
        // screen and others to the barcode screen.
        callback.barcodeResult(cameraResult("first qr", BarcodeFormat.QR_CODE));
        assertResultScreen(scanner, ScannedResultQrCodeActivity.class, "first qr", "QR_CODE");
        callback.barcodeResult(cameraResult("SECOND39", BarcodeFormat.CODE_39));
        assertResultScreen(scanner, ScannedResultActivity.class, "SECOND39", "CODE_39");
        // The continuous scanner stays open after each result so it can keep scanning.
        assertFalse(scanner.isFinishing());

        // a format the result screens do not support only shows a toast
        callback.barcodeResult(cameraResult("rss", BarcodeFormat.RSS_14));
        // RSS_14 is neither QR nor one of the handled barcode formats, so it is reported with a
        // toast.
        assertEquals(app.getString(R.string.unsupported_format), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        // flash and gallery buttons
        scanner.flashButton.performClick();
        // This is the same torch-and-icon path as the single scanner.
        assertEquals(R.drawable.ic_flash_on, shadowOf(scanner.flashButton.getDrawable()).getCreatedFromResId());
        // The continuous scanner's gallery button reuses the same pick helper and result-screen
        // routing.
        pickImage(scanner, scanner.galleryButton, codeImage("GALLERY-128", BarcodeFormat.CODE_128));
        assertResultScreen(scanner, ScannedResultActivity.class, "GALLERY-128", "CODE_128");
    }

    /** Hub scan button -> camera permission (granted) -> scanner_type dialog -> the chosen mode. */
    private static void chooseScan(HistoryActivity hub, int mode) {
        // The click asks for the camera permission; because setUp granted it, the scanner-type
        // dialog follows.
        hub.scanButton.performClick();
        // The dialog is shown from posted work, so the looper must run before getLatestDialog can
        // return it.
        ShadowLooper.idleMainLooper();
        // The mode id, such as R.id.single_scan or R.id.continuous_scan, is a view inside that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
    }

    private static ShadowActivity.IntentForResult chooseSingleScan(HistoryActivity hub) {
        chooseScan(hub, R.id.single_scan);
        // The single scanner is started for a result, and the returned request is kept so
        // returnToHub can answer that exact intent.
        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(SingleScanningActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** The hub is paused while the scanner is in front and gets the scanner's result on return. */
    private static void returnToHub(ActivityController<HistoryActivity> hub, ShadowActivity.IntentForResult request, Activity scanner) {
        // The hub is paused and stopped, as it would be while the scanner covers it, so that
        // result delivery and the restart follow the real lifecycle order.
        hub.pause().stop();
        // The scanner's result code and data are handed to the hub's onActivityResult for the same
        // request intent.
        shadowOf(hub.get()).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        hub.restart().resume();
        // Runs any UI updates the hub posted while handling the result.
        ShadowLooper.idleMainLooper();
    }

    /** The callback the camera's decoder thread would call with each decoded frame. */
    private static BarcodeCallback decodeCallback(DecoratedBarcodeView view) {
        // The barcode view keeps its decode callback in a private field named "callback"; calling
        // it directly stands in for a decoded camera frame without any camera hardware.
        return ReflectionHelpers.getField(view.getBarcodeView(), "callback");
    }

    private static BarcodeResult cameraResult(String text, BarcodeFormat format) {
        // The Result carries only the text and format; its raw bytes, result points and source
        // data are null.
        return new BarcodeResult(new Result(text, null, null, format), null);
    }

    /** Gallery button -> media permission -> image picker, which returns the image Uri. */
    private static void pickImage(Activity scanner, View galleryButton, Uri image) {
        galleryButton.performClick();
        // The gallery button, once the media permission step is passed, starts a chooser for a
        // result.
        ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Robolectric records a start for a result in both queues, so this call removes the same
        // chooser from the plain queue; otherwise assertResultScreen would read the chooser
        // instead of the result screen.
        shadowOf(scanner).getNextStartedActivity(); // the same picker launch
        // RESULT_OK with the image Uri as data is what a picker returns after the user selects an
        // image.
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowLooper.idleMainLooper();
    }

    private static void assertResultScreen(Activity scanner, Class<?> screen, String text, String format) {
        // This takes the next started activity from the queue, so each call consumes one launch.
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("result"));
        assertEquals(format, next.getStringExtra("format"));
        // The default of true means the assertion passes only if the extra is present and set to
        // false; for example, a missing "generated" extra would return true and fail the test.
        assertFalse(next.getBooleanExtra("generated", true));
        assertFalse(next.getBooleanExtra("disable_save", true));
    }

    private Uri codeImage(String text, BarcodeFormat format) throws Exception {
        // The code is encoded as a 400x300 bit matrix, rendered to a bitmap and saved under the
        // encoded text as its name.
        return save(new BarcodeEncoder().createBitmap(new MultiFormatWriter().encode(text, format, 400, 300)), text);
    }

    private Uri blankImage() throws Exception {
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with opaque white so it contains no pattern a decoder could read as
        // a code.
        blank.eraseColor(0xFFFFFFFF);
        return save(blank, "blank");
    }

    private Uri save(Bitmap bitmap, String name) throws Exception {
        // Files are named after the text, so two images with the same text overwrite each other in
        // the cache directory.
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the saved image decodes to the
            // same pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri is enough because DecodingMediaStore opens it through
        // ContentResolver.openInputStream.
        return Uri.fromFile(file);
    }
}
