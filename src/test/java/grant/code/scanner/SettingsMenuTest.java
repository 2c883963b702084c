/*
 * Checks that user choices reach the code that reads them: the beep switch is saved and then
 * picked up by the continuous scanner's beep manager, the hub's menu items launch the expected
 * intents or dialogs, and the language picker changes depending on SDK level. The rating prompt is
 * driven by writing launch_count and date_firstlaunch into the "apprater" preferences before a hub
 * start. thirdLaunch sets up the state in which the prompt appears and clears old dialogs, so each
 * check sees only the dialog from the newest launch.
 */
package grant.code.scanner;

import static grant.code.scanner.HubTest.startHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Settings switches, the hub's menu and language picker, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Test
    public void beepSwitchIsStoredAndReadByTheNextDecode() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch is off by default on a fresh install.
        assertFalse(settings.beepSwitch.isChecked());
        settings.beepSwitch.performClick();
        // A newly built SettingsActivity reads the switch back as on, which shows the click was
        // saved rather than only kept in the view.
        assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().beepSwitch.isChecked());

        // the continuous scanner decodes a code (the camera's result is handed to its callback)
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // This class has no setUp, so a camera is registered here before the scanner opens it.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Without a media info entry, Robolectric's MediaPlayer cannot prepare the beep sound, so
        // every source is given an empty info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ContinuousScanningActivity scanner = Robolectric.buildActivity(ContinuousScanningActivity.class).setup().get();
        // This is the barcode view's private decode callback, called directly as ScanTest does.
        BarcodeCallback decoded = ReflectionHelpers.getField(scanner.barcodeView.getBarcodeView(), "callback");
        decoded.barcodeResult(new BarcodeResult(new Result("beep me", null, null, BarcodeFormat.QR_CODE), null));
        // After a decode, the beep manager has read the stored setting: beep is on and vibrate is
        // off.
        assertTrue(scanner.beepManager.isBeepEnabled());
        assertFalse(scanner.beepManager.isVibrateEnabled());
    }

    @Test
    public void hubMenuItemsAndLanguagePicker() {
        // startHub is shared from HubTest and gives a hub that is already set up.
        HistoryActivity hub = startHub();
        shadowOf(hub).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        shadowOf(hub).clickMenuItem(R.id.action_rate_us);
        // The rate item opens the store listing for this app's package id.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=grant.code.scanner"), shadowOf(hub).getNextStartedActivity().getData());
        // no mail app on the host: the info dialog says so
        shadowOf(hub).clickMenuItem(R.id.action_contact_us);
        // Robolectric has no activity that handles the mail intent, so the hub falls back to its
        // not-found message.
        assertEquals(hub.getString(R.string.prompt_email_client_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // from API 33 the system's per-app language screen opens
        shadowOf(hub).clickMenuItem(R.id.action_language);
        // The test runs at SDK 35, so the item opens the system per-app language settings.
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
        // below it the app's own picker: choosing French sets the locale and restarts the hub
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            shadowOf(hub).clickMenuItem(R.id.action_language);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        ListView languages = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is looked up by name in the languages array, so the test keeps working if
        // the list is reordered.
        int french = Arrays.asList(hub.getResources().getStringArray(R.array.languages)).indexOf("French");
        languages.performItemClick(null, french, french);
        assertEquals("fr", hub.getResources().getConfiguration().locale.getLanguage());
        // Changing the language finishes the hub and starts a new HistoryActivity so that the new
        // locale applies.
        assertTrue(hub.isFinishing());
        assertEquals(HistoryActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        shadowOf(hub).clickMenuItem(R.id.action_exit);
        assertTrue(hub.isFinishing());
    }

    /**
     * The rating prompt stores its counters in its own preferences file named "apprater".
     */
    static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /** The third launch, two days after the first. */
    static HistoryActivity thirdLaunch() {
        // A launch_count of 2 becomes 3 when the hub starts, and the first launch is set 2 ×
        // 86,400,000 = 172,800,000 ms ago, which is two days.
        rater().edit().putLong("launch_count", 2).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86_400_000L).commit();
        // Clears dialogs recorded earlier so getLatestAlertDialog can only return one shown by
        // this launch.
        ShadowAlertDialog.reset();
        return startHub();
    }

    @Test
    public void ratingPromptShowsAfterLaunchesAndDays() {
        // the second launch on the first day: no prompt
        rater().edit().putLong("launch_count", 1).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
        // The count moves from 1 to 2 and the first launch is today, so no prompt is shown.
        startHub();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        thirdLaunch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Each hub start adds one to the stored launch count.
        assertEquals(3, rater().getLong("launch_count", 0));
        // The neutral button closes the prompt and sets dontshowagain, so later launches skip it.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));
        ShadowAlertDialog.reset();
        startHub();
        // Even when the counts and days would qualify, the dontshowagain flag stops the prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // "Rate" and a tap on the image both open the store page and stop the prompt
        for (int way = 0; way < 2; way++) {
            // Clearing the preferences removes dontshowagain from the earlier pass, so the prompt
            // can appear again.
            rater().edit().clear().commit();
            HistoryActivity hub = thirdLaunch();
            prompt = ShadowAlertDialog.getLatestAlertDialog();
            // The first pass taps Rate and the second taps the dialog's custom view.
            if (way == 0) prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            else shadowOf(prompt).getView().performClick();
            ShadowLooper.idleMainLooper();
            // Either tap starts an ACTION_VIEW intent, which opens the store page.
            assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());
            assertTrue(rater().getBoolean("dontshowagain", false));
            assertFalse(prompt.isShowing());
        }
    }
}
