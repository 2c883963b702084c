/*
 * Robolectric tests that build the QR result screen from intent extras and check three things for
 * each payload kind: the format label, which action buttons are visible, and what pressing a
 * button starts or changes. Every screen is built through open, which reuses
 * ResultTest.resultIntent and then drains the main looper so that work posted during setup has
 * finished. press asserts that a button is visible, clicks it and hands back the intent it
 * started. Permission prompts are answered through answerAfterRationale, which walks the screen's
 * rationale dialog and then the Dexter permission activity.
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
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import com.karumi.dexter.DexterActivity;

import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

/** Issue 7: the QR result screen classifies its payload and offers only that kind's actions. */
@RunWith(RobolectricTestRunner.class)
public class QrResultTest {
    /**
     * Robolectric gives each test a fresh application, so history counts read through this context
     * start from empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void renderOnTheCallingThread() {
        // Running AsyncTask work inline means any rendering the screen starts in the background
        // has completed before setup returns and the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The generated flag picks the history list the screen writes to; true lands in generate
     * history, which webLinkOpensStoresAndDeletes counts and then empties. SaveShareTest also
     * calls this helper.
     */
    static ScannedResultQrCodeActivity open(String result, boolean generated) {
        ScannedResultQrCodeActivity activity = Robolectric.buildActivity(ScannedResultQrCodeActivity.class,
                ResultTest.resultIntent(ScannedResultQrCodeActivity.class, result, "QR_CODE", generated)).setup().get();
        // Drains tasks posted to the main looper during setup, such as image or history work
        // handed back from the inline executor.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent press(ScannedResultQrCodeActivity activity, View button) {
        // Failing here stops a hidden button from being clicked and silently starting nothing.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each press sees
        // only the intent its own click produced, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void webLinkOpensStoresAndDeletes() {
        ScannedResultQrCodeActivity web = open("https://example.com/page", true);
        // The QR screen puts a space before the parenthesised kind; the barcode screen in
        // ResultTest writes "QR_CODE(Contact)" without one.
        assertEquals("QR_CODE (Web)", web.outputFormat.getText().toString());
        assertNotNull(web.outputImage.getDrawable());
        assertEquals(View.GONE, web.callButton.getVisibility());
        Intent view = press(web, web.internetButton);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
        // One generated entry is stored by opening the screen; the press above adds none.
        assertEquals(1, new HistoryManager().getGenerateHistory(app).size());

        // Delete shows a confirmation dialog, and only its positive button removes the entry and
        // finishes the screen.
        shadowOf(web).clickMenuItem(R.id.delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new HistoryManager().getGenerateHistory(app).isEmpty());
        assertTrue(web.isFinishing());
    }

    @Test
    public void contactOffersAddContactCallAndEmail() {
        // A MECARD payload has semicolon-separated fields and ends with a double semicolon;
        // generated is false, so it goes to scanned history.
        ScannedResultQrCodeActivity contact = open("MECARD:N:Ann Lee;ORG:Acme;TEL:5551234;EMAIL:ann@acme.com;;", false);
        assertEquals("QR_CODE (Contact)", contact.outputFormat.getText().toString());
        assertEquals(View.GONE, contact.mapButton.getVisibility());
        assertEquals(View.GONE, contact.connectButton.getVisibility());
        Intent add = press(contact, contact.addContactButton);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        // The name and company extra keys are the ones the contacts insert intent reads.
        assertEquals("Ann Lee", add.getStringExtra("name"));
        assertEquals("Acme", add.getStringExtra("company"));
        // The call button dials the TEL field with a tel: scheme prepended.
        assertEquals("tel:5551234", press(contact, contact.callButton).getDataString());
        // The address is sent as the first element of the EXTRA_EMAIL string array, not as a
        // single string.
        assertEquals("ann@acme.com", press(contact, contact.emailButton).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void wifiCodeConnectsThroughTheWifiManager() {
        // Granting location beforehand lets connect skip the permission flow;
        // locationDeniedOnceIsAskedAgainThenConnects covers the denied path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScannedResultQrCodeActivity wifi = open("WIFI:S:HomeNet;T:WPA;P:secret99;;", false);
        assertEquals("QR_CODE (Wifi)", wifi.outputFormat.getText().toString());
        // The returned intent is ignored because connecting adds a network suggestion through
        // WifiManager instead of starting an activity.
        press(wifi, wifi.connectButton);
        WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertEquals(1, manager.getNetworkSuggestions().size());
        assertEquals("HomeNet", manager.getNetworkSuggestions().get(0).getSsid());
        // an open network is suggested without a passphrase
        ScannedResultQrCodeActivity open = open("WIFI:S:Free;T:nopass;;", false);
        press(open, open.connectButton);
        // The earlier HomeNet suggestion is still in the manager's list, so the open network's
        // suggestion is read from the end of it.
        WifiNetworkSuggestion free = manager.getNetworkSuggestions().get(manager.getNetworkSuggestions().size() - 1);
        assertEquals("Free", free.getSsid());
        // T:nopass yields a suggestion with no passphrase.
        assertNull(free.getPassphrase());
    }

    /** Denied once before, so the system wants the rationale that the screen's own dialog gives. */
    static void answerAfterRationale(Activity screen, View button, String permission, int answer) {
        // With rationale required, the screen shows its own explanation dialog before any system
        // request is made.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        button.performClick();
        // The dialog's positive button goes on to the Dexter request, which starts DexterActivity
        // from the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Building DexterActivity from the intent the screen started is what lets the test see and
        // answer the permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(request);
        // The answer is passed as the only grant result, so callers must ask for exactly one
        // permission.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationDeniedOnceIsAskedAgainThenConnects() {
        // No permission is granted here, so connect runs the rationale flow before suggesting the
        // network.
        ScannedResultQrCodeActivity wifi = open("WIFI:S:HomeNet;T:WPA;P:secret99;;", false);
        answerAfterRationale(wifi, wifi.connectButton, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The suggestion list starts empty in this test, so the HomeNet entry is the first one.
        assertEquals("HomeNet", manager.getNetworkSuggestions().get(0).getSsid());
    }

    @Test
    public void eventInsertsIntoTheCalendarAndEmailEditsPrefilled() {
        // DTSTART and DTEND carry no zone suffix.
        ScannedResultQrCodeActivity event = open("BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Team sync\nLOCATION:Room 4\n"
                + "DTSTART:20240315T090000\nDTEND:20240315T100000\nEND:VEVENT\nEND:VCALENDAR", false);
        Intent insert = press(event, event.calendarButton);
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        // The expected start is built in the default time zone, so the screen must read
        // 20240315T090000 as local 09:00 on 15 March.
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 15, 9, 0, 0);
        // Calendar.getInstance keeps the current milliseconds, so they are zeroed to compare
        // exactly.
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(start.getTimeInMillis(), insert.getLongExtra("beginTime", 0));
        // The end is 10:00, one hour of 3,600,000 ms after the start.
        assertEquals(start.getTimeInMillis() + 3600_000L, insert.getLongExtra("endTime", 0));
        assertEquals("Team sync", insert.getStringExtra("title"));
        // title and eventLocation are calendar event column names, and beginTime and endTime are
        // the calendar insert extras.
        assertEquals("Room 4", insert.getStringExtra("eventLocation"));

        // Subject and body come from the mailto query; the edit menu must carry all three values
        // into the email form.
        ScannedResultQrCodeActivity mail = open("mailto:bo@x.org?subject=Hi&body=See you", false);
        shadowOf(mail).clickMenuItem(R.id.edit);
        Intent edit = shadowOf(mail).getNextStartedActivity();
        assertEquals(EnterEmailDetailsForQRCodeAndBarcodeActivity.class.getName(), edit.getComponent().getClassName());
        EnterEmailDetailsForQRCodeAndBarcodeActivity form =
                Robolectric.buildActivity(EnterEmailDetailsForQRCodeAndBarcodeActivity.class, edit).setup().get();
        assertEquals("bo@x.org", form.emailEdit.getText().toString());
        assertEquals("Hi", form.subjectEdit.getText().toString());
        assertEquals("See you", form.bodyEdit.getText().toString());
    }

    @Test
    public void plainTextAndPartialCodesAreReadInFull() {
        String plain = "Sizes <S> and <M>\nsecond line";
        // Angle brackets and the newline must come back as they were, not read as markup or cut at
        // the first line.
        assertEquals(plain, open(plain, false).outputText.getText().toString());
        ScannedResultQrCodeActivity mail = open("mailto:bo@x.org", false);
        // A mailto with no query still yields the address for the email button.
        assertEquals("bo@x.org", press(mail, mail.emailButton).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ScannedResultQrCodeActivity card = open("MECARD:N:Ann Lee;EMAIL:ann@acme.com;;", false);
        assertEquals("ann@acme.com", press(card, card.emailButton).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // A MECARD with no TEL field hides the call button.
        assertEquals(View.GONE, card.callButton.getVisibility());
        ScannedResultQrCodeActivity sms = open("sms:555", false);
        // The phone field holds what follows the sms: scheme, and the SMS button shows even
        // without a message.
        assertEquals("555", sms.phone);
        assertEquals(View.VISIBLE, sms.smsButton.getVisibility());
        // The VERSION and PRODID lines before BEGIN:VEVENT must not stop SUMMARY from being found.
        ScannedResultQrCodeActivity event = open("BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//Acme//Cal//EN\nBEGIN:VEVENT\n"
                + "SUMMARY:Team sync\nDTSTART:20240315T090000\nDTEND:20240315T100000\nEND:VEVENT\nEND:VCALENDAR", false);
        assertEquals("Team sync", press(event, event.calendarButton).getStringExtra("title"));
        // the app's own calendar form names the event in its one-line header
        assertEquals("Party ", open("BEGIN:VCALENDAR VERSION:2.0 PRODID:Party BEGIN:VEVENT\nSUMMARY:Birthday\nEND:VEVENT END:VCALENDAR", false).name);
    }

    @Test
    public void colonsInEventsParametersAfterCoordinatesAndUnhandledLinks() {
        // Values that contain colons must keep everything after the first one, so the title reads
        // "Sync: Q1".
        ScannedResultQrCodeActivity event = open("BEGIN:VEVENT\nSUMMARY:Sync: Q1\nLOCATION:Room 4: east\n"
                + "DTSTART:20240315T090000\nDTEND:20240315T100000\nEND:VEVENT", false);
        Intent insert = press(event, event.calendarButton);
        assertEquals("Sync: Q1", insert.getStringExtra("title"));
        assertEquals("Room 4: east", insert.getStringExtra("eventLocation"));

        ScannedResultQrCodeActivity geo = open("geo:1.5,2.5?z=10", false);
        // The ?z=10 suffix is dropped, and only the two coordinates go into the directions link's
        // daddr parameter.
        assertEquals("http://maps.google.com/maps?daddr=1.5,2.5", press(geo, geo.directionButton).getDataString());

        // a link that no installed app opens leaves the screen as it was
        ScannedResultQrCodeActivity web = open("https://example.com/page", false);
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent; the screen must handle that without finishing.
        shadowOf(app).checkActivities(true);
        web.internetButton.performClick();
        assertFalse(web.isFinishing());
    }
}
