/*
 * Starts the CreateBarcode, ScannedResult, ScannedResult_qrcode, SingleScanning,
 * ContinuousScanning, billing and Settings screens from explicit intents and checks each screen's
 * main action. setUp grants the camera permission, registers one camera and makes AsyncTasks run
 * inline, all before any screen is built. start points a bare intent at the screen class, sets up
 * the activity and drains the looper. next asserts where the screen navigated and with which
 * result text. decoded simulates a camera decode by calling the scanner view's callback directly.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import grant.app.revenue.PlayInAppBillingActivity;
import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.manager.PreferenceManager;
import grant.code.scanner.utility.Constants;
import grant.code.scanner.utility.SaveImage;

/** Issue 14: the other version's screens start from an explicit intent and do their main action. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted up front so the scanning screens can open the camera without asking for the
        // permission first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a device with a single camera
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces any component, so one bare Intent carrying only extras can start any
        // screen.
        T activity = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity, Class<?> screen, String text) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checks the target class and the result extra together, then returns the intent for
        // further checks on its other extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("result"));
        return intent;
    }

    @Test
    public void eachScreenDoesItsMainAction() {
        CreateBarcode create = start(CreateBarcode.class, new Intent());
        // Position 3 produces a CODE_128 entry, as the history check below confirms.
        create.barcode_type.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        create.message.setText("Other-128");
        create.generate_barcode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent generated = next(create, ScannedResult.class, "Other-128");
        assertTrue(generated.getBooleanExtra("generated", false));
        ScannedResult result = start(ScannedResult.class, generated);
        assertEquals("Other-128", result.result_text.getText().toString());
        // A non-null drawable shows the result screen rendered an image of the code.
        assertNotNull(result.result_image.getDrawable());
        assertTrue(new HistoryManager().getGenerateHistory(app).toString().contains("CODE_128_grantOther-128"));

        ScannedResult_qrcode wifi = start(ScannedResult_qrcode.class,
                new Intent().putExtra("result", "WIFI:S:HomeNet;T:WPA;P:secret;;").putExtra("format", "QR_CODE"));
        String shown = wifi.result_text.getText().toString();
        // The Wi-Fi string is split into network name, password and security type. The connect
        // button appears only for this kind of content.
        assertTrue(shown, shown.contains("HomeNet") && shown.contains("secret") && shown.contains("WPA"));
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.floatBtnConnect).getVisibility());

        // the camera decodes a code: the capture manager returns it to the caller and closes
        SingleScanning single = start(SingleScanning.class, new Intent());
        DecoratedBarcodeView view = single.findViewById(R.id.barcode_scanner_view);
        decoded(view, "single qr", BarcodeFormat.QR_CODE);
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals("single qr", shadowOf(single).getResultIntent().getStringExtra(Intents.Scan.RESULT));
        assertTrue(single.isFinishing());

        // Unlike single scanning, continuous scanning opens ScannedResult for the decoded text
        // instead of returning a result and closing.
        ContinuousScanning continuous = start(ContinuousScanning.class, new Intent());
        decoded(continuous.findViewById(R.id.barcode_scanner), "CONT-39", BarcodeFormat.CODE_39);
        next(continuous, ScannedResult.class, "CONT-39");

        // the billing stand-in answers unpaid: the remove button leaves the ads on
        PlayInAppBillingActivity billing = start(PlayInAppBillingActivity.class, new Intent());
        billing.findViewById(R.id.remove_ads).performClick();
        // Idling 100 ms lets the billing reply's posted callbacks run before the ad state is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(PlayInAppBillingActivity.showAd(billing));
        assertFalse(billing.isFinishing());

        Settings settings = start(Settings.class, new Intent());
        settings.beep.performClick();
        // The default false is passed, so the assertion holds only if the click actually stored
        // the beep setting as true.
        assertTrue(PreferenceManager.getBoolean(app, "beep", false));
        // Revenue's AdMob handler puts the banner stand-in in the ad layout
        assertTrue(((ViewGroup) settings.findViewById(R.id.ad_layout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void qrResultReadsPlainTextAndPartialCodes() {
        // Builds a fresh QR result screen for each payload, so nothing parsed earlier carries
        // over.
        Function<String, ScannedResult_qrcode> qr = text ->
                start(ScannedResult_qrcode.class, new Intent().putExtra("result", text).putExtra("format", "QR_CODE"));
        String plain = "Sizes <S> and <M>\nsecond line";
        // Angle brackets and a newline come back unchanged, so plain text is shown as-is rather
        // than read as markup.
        assertEquals(plain, qr.apply(plain).result_text.getText().toString());
        // Subject and body are each optional, so the address, subject and body are parsed even
        // when the other parts are missing.
        assertEquals("bo@x.org", qr.apply("mailto:bo@x.org").email);
        assertEquals("Hi", qr.apply("mailto:bo@x.org?subject=Hi").emailSubject);
        assertEquals("See you", qr.apply("mailto:bo@x.org?body=See you").emailBody);
        ScannedResult_qrcode sms = qr.apply("sms:555");
        assertEquals("555", sms.phoneNumber);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.floatBtnSMS).getVisibility());
        // The event summary is found even with a PRODID line before the event block.
        assertEquals("Team sync", qr.apply("BEGIN:VCALENDAR\nPRODID:-//Acme//Cal//EN\nBEGIN:VEVENT\nSUMMARY:Team sync\nEND:VEVENT").name);
        // an open network is suggested without a passphrase
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        qr.apply("WIFI:S:Cafe;T:nopass;;").findViewById(R.id.floatBtnConnect).performClick();
        // Pressing connect adds a network suggestion to the Wi-Fi service, and the first
        // suggestion carries the scanned network name.
        assertEquals("Cafe", ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getNetworkSuggestions().get(0).getSsid());
        ScannedResult mail = start(ScannedResult.class, new Intent().putExtra("result", "mailto:bo@x.org").putExtra("format", "QR_CODE"));
        // ScannedResult writes the subject and body lines even when both are empty.
        assertEquals("Mail: bo@x.org\n subject: \n body: ", mail.result_text.getText().toString());
    }

    @Test
    public void oneCameraToggleAndInstagramEdit() {
        SingleScanning single = start(SingleScanning.class, new Intent());
        single.toggle_camera.performClick();
        DecoratedBarcodeView view = single.findViewById(R.id.barcode_scanner_view);
        // With only one camera registered, the toggle leaves the requested camera id at 0.
        assertEquals(0, view.getBarcodeView().getCameraSettings().getRequestedCameraId());

        ScannedResult_qrcode web = start(ScannedResult_qrcode.class,
                new Intent().putExtra("result", "https://www.instagram.com/someone").putExtra("format", "QR_CODE"));
        shadowOf(web).clickMenuItem(R.id.edit);
        // Editing a profile link opens a form whose title names the service the link points to.
        assertEquals("Instagram", shadowOf(web).getNextStartedActivity().getStringExtra("title"));
    }

    /** Hands a decoded frame to the callback the camera's decoder thread would call. */
    private static void decoded(DecoratedBarcodeView view, String text, BarcodeFormat format) {
        // Reads the view's callback field by reflection, because the decoder thread that would
        // normally call it does not run here.
        BarcodeCallback callback = ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, format), null));
        // Idles so whatever the callback posted to the main thread, such as finishing or starting
        // the next screen, has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionDeniedOnceIsAskedAgain() {
        ScannedResult_qrcode wifi = start(ScannedResult_qrcode.class,
                new Intent().putExtra("result", "WIFI:S:HomeNet;T:WPA;P:secret;;").putExtra("format", "QR_CODE"));
        // Passes the connect button, the location permission and a denied answer to
        // QrResultTest.answerAfterRationale, which performs the checks.
        QrResultTest.answerAfterRationale(wifi, wifi.findViewById(R.id.floatBtnConnect), Manifest.permission.ACCESS_FINE_LOCATION,
                PackageManager.PERMISSION_DENIED);
    }

    @Test
    public void failedImageSaveReportsNoPath() throws Exception {
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The first save works and returns a non-null path, creating the save folder and the file
        // in it.
        assertNotNull(new SaveImage("code.png", image).doInBackground());
        // a file stands where the save folder should be
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_TO);
        // Deleting the file and folder, then creating a plain file at the folder's path, stops the
        // second save from making its directory, so it returns null.
        assertTrue(new File(folder, "code.png").delete() && folder.delete() && folder.createNewFile());
        assertNull(new SaveImage("code.png", image).doInBackground());
    }
}
