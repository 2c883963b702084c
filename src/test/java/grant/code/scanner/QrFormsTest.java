/*
 * Reaches every QR category form through the grid of CreateBarcodeActivity. form() switches the
 * type to QR_CODE, finds the tile by its category name, taps it and builds whichever activity the
 * started intent names. Tests type into the form fields, press Done and read the intent for
 * ScannedResultQrCodeActivity. That intent must carry format QR_CODE, the generated flag and the
 * payload string the form built. Other tests check validation messages, clipboard prefill on
 * focus, escaping in Wi-Fi payloads and forms opened with edit extras.
 */
package grant.code.scanner;

import static grant.code.scanner.CreateBarcodeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: QR codes from the category forms of CreateBarcodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class QrFormsTest {

    /** Opens the create screen on QR_CODE and taps the named tile of the category grid. */
    @SuppressWarnings("unchecked")
    private static Activity form(String category) throws Exception {
        CreateBarcodeActivity create = Robolectric.buildActivity(CreateBarcodeActivity.class).setup().get();
        // Position 9 is QR_CODE, which swaps the text form for the category grid.
        create.typeSpinner.setSelection(9);
        idle();
        int position = 0;
        while (!create.categoryItems.get(position).getCategoryName().equals(category)) position++;
        RecyclerView grid = create.categoriesView;
        // Scrolling first makes the grid lay out that tile. findViewHolderForAdapterPosition
        // returns null for a position that has no laid-out view.
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutIcon).performClick();
        Intent intent = shadowOf(create).getNextStartedActivity();
        assertEquals(category, intent.getStringExtra("title"));
        // The class is loaded from the intent's component name, so one helper opens every form
        // class. The intent goes along so the form sees its title and other extras.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Activity type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
        // Returns the same form so calls can be nested to fill several fields in one expression.
        return form;
    }

    /** Presses Done and returns the intent it started (null when none). */
    private static Intent done(Activity form) {
        form.findViewById(R.id.ivDone).performClick();
        idle();
        // null here means validation stopped Done from starting anything.
        return shadowOf(form).getNextStartedActivity();
    }

    private static String payload(Activity form) {
        Intent result = done(form);
        assertEquals(ScannedResultQrCodeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("QR_CODE", result.getStringExtra("format"));
        assertTrue(result.getBooleanExtra("generated", false));
        return result.getStringExtra("result");
    }

    @Test
    public void textFormReachesTheQrResultScreenAndGeneratedHistory() throws Exception {
        Activity text = form("Text");
        // Done stays disabled until the input holds text.
        assertFalse(text.findViewById(R.id.ivDone).isEnabled());
        type(text, R.id.inputText, "hello qr");
        assertTrue(text.findViewById(R.id.ivDone).isEnabled());
        Intent result = done(text);
        assertTrue(text.isFinishing());
        Robolectric.buildActivity(ScannedResultQrCodeActivity.class, result).setup();
        String history = new HistoryManager().getGenerateHistory(RuntimeEnvironment.getApplication()).toString();
        assertTrue(history, history.contains("hello qr"));

        Activity back = form("SMS");
        // Back closes the form without going on to the result screen.
        back.findViewById(R.id.ivBack).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void clipboardFormKeepsTypedTextWhenFocusReturns() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "copied"));
        Activity form = form("Clipboard");
        // Gaining focus the first time pastes the clipboard text into the input.
        form.onWindowFocusChanged(true);
        EditText input = form.findViewById(R.id.inputText);
        assertEquals("copied", input.getText().toString());
        input.append(" and typed");
        form.onWindowFocusChanged(false);
        // Losing and regaining focus keeps the edited text instead of pasting the clipboard over
        // it again.
        form.onWindowFocusChanged(true);
        assertEquals("copied and typed", input.getText().toString());
    }

    @Test
    public void eachFormBuildsItsPayload() throws Exception {
        // Website starts from its "http://" prefix.
        Activity website = form("Website");
        EditText url = website.findViewById(R.id.inputText);
        url.append("example.com");
        assertEquals("http://example.com", payload(website));
        // The phone form puts the tel: prefix in front of the number.
        assertEquals("tel:555 1234", payload(type(form("Phone"), R.id.inputText, "555 1234")));
        Activity email = type(type(type(form("Email"), R.id.etEmail, "ann@example.com"), R.id.etSubject, "Hi"), R.id.etBody, "Text");
        assertEquals("mailto:ann@example.com?subject=Hi&body=Text", payload(email));
        assertEquals("sms:555?body=On my way", payload(type(type(form("SMS"), R.id.etPhone, "555"), R.id.etMessage, "On my way")));
        Activity contact = type(type(type(form("Contact"), R.id.etFullName, "Ann Lee"), R.id.etOrganization, "Acme"), R.id.etPhone, "555");
        // The email field was left empty but still appears in the MECARD payload as EMAIL: with no
        // value.
        assertEquals("MECARD:N:Ann Lee;ORG:Acme;TEL:555;EMAIL:;", payload(type(contact, R.id.etEmail, "")));
        // My Card builds a text payload whose fields are joined with <br/> rather than a MECARD.
        assertEquals("Name: Ann<br/>Phone: 555", payload(type(type(form("My Card"), R.id.etFullName, "Ann"), R.id.etPhone, "555")));
        Activity geo = type(type(type(form("Geo"), R.id.etLatitude, "45.5"), R.id.etLongitude, "-9.25"), R.id.etQuery, "cafe");
        assertEquals("geo:45.5,-9.25?q=cafe", payload(geo));
        // No security type was chosen, so the payload carries WPA.
        assertEquals("WIFI:S:Home;T:WPA;P:secret", payload(type(type(form("Wifi"), R.id.etSsid, "Home"), R.id.etPassword, "secret")));
        Activity instagram = form("Instagram");
        // Tapping tvId fills the input with the profile link prefix. The handle typed after it
        // completes the link used as the payload.
        instagram.findViewById(R.id.tvId).performClick();
        EditText handle = instagram.findViewById(R.id.inputText);
        assertEquals("https://www.instagram.com/grant", payload(type(instagram, R.id.inputText, handle.getText() + "grant")));

        EnterCalendarDetailsForQRCodeAndBarcodeActivity calendar = (EnterCalendarDetailsForQRCodeAndBarcodeActivity) form("Calendar");
        type(type(type(calendar, R.id.etEventName, "Party"), R.id.etDescription, "Birthday"), R.id.etLocation, "Home");
        // The picker's month index is zero-based, so index 2 appears as 03 in DTSTART and DTEND.
        calendar.startDatePickerDialog.updateDate(2024, 2, 9);
        // Clicking the positive button on the dialog itself fires its set listener, as pressing OK
        // would.
        calendar.startDatePickerDialog.onClick(calendar.startDatePickerDialog, DialogInterface.BUTTON_POSITIVE);
        calendar.endDatePickerDialog.updateDate(2024, 2, 9);
        calendar.endDatePickerDialog.onClick(calendar.endDatePickerDialog, DialogInterface.BUTTON_POSITIVE);
        calendar.startTimePickerDialog.updateTime(10, 30);
        calendar.startTimePickerDialog.onClick(calendar.startTimePickerDialog, DialogInterface.BUTTON_POSITIVE);
        calendar.endTimePickerDialog.updateTime(12, 0);
        calendar.endTimePickerDialog.onClick(calendar.endTimePickerDialog, DialogInterface.BUTTON_POSITIVE);
        String event = payload(calendar);
        // The calendar wrapper lines are separated by spaces while the event lines use newlines.
        // Times are checked only down to the minute.
        assertTrue(event, event.startsWith("BEGIN:VCALENDAR VERSION:2.0 PRODID:Party BEGIN:VEVENT\nSUMMARY:Birthday\nLOCATION:Home\nDTSTART:20240309T1030"));
        assertTrue(event, event.contains("\nDTEND:20240309T1200") && event.endsWith("\nEND:VEVENT END:VCALENDAR"));
    }

    @Test
    public void invalidEmailAndOutOfRangeCoordinatesShowTheirMessages() throws Exception {
        // An address whose domain has no dot is refused with a toast, and Done starts nothing.
        assertNull(done(type(form("Email"), R.id.etEmail, "ann@example")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_a_valid_email), ShadowToast.getTextOfLatestToast());
        // A latitude of 91 lies outside the allowed range, so the range dialog is shown instead of
        // a result.
        assertNull(done(type(type(form("Geo"), R.id.etLatitude, "91"), R.id.etLongitude, "10")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lon_lat_range),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // a lone minus typed midway is not a coordinate either
        ShadowAlertDialog.reset();
        assertNull(done(type(type(form("Geo"), R.id.etLatitude, "-"), R.id.etLongitude, "10")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lon_lat_range),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void longDomainsAndWifiSpecialCharactersGenerate() throws Exception {
        // A top-level domain longer than three letters is still accepted.
        String email = payload(type(form("Email"), R.id.etEmail, "ann@example.travel"));
        assertTrue(email, email.startsWith("mailto:ann@example.travel?"));
        String wifi = payload(type(type(form("Wifi"), R.id.etSsid, "Cafe;Guest"), R.id.etPassword, "a:b\\c"));
        // Semicolon, colon and backslash are escaped with a backslash in the payload.
        // parseWifiConfig removes the escapes, returning the network name as secondary and the
        // password as primary.
        assertEquals("WIFI:S:Cafe\\;Guest;T:WPA;P:a\\:b\\\\c", wifi);
        assertEquals("Cafe;Guest", PreferenceHelper.parseWifiConfig(wifi).secondary);
        assertEquals("a:b\\c", PreferenceHelper.parseWifiConfig(wifi).primary);
    }

    @Test
    public void formsOpenedForEditArePrefilled() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EnterWifiDetailsForQRCodeAndBarcodeActivity.class)
                .putExtra("title", "Wifi").putExtra("icon", R.drawable.ic_wifi).putExtra("edit", true)
                .putExtra("wifi_name", "Cafe").putExtra("wifi_password", "0123456789").putExtra("wifi_type", "WEP");
        Activity wifi = Robolectric.buildActivity(EnterWifiDetailsForQRCodeAndBarcodeActivity.class, edit).setup().get();
        // The edit extras fill the Wi-Fi form, so Done with no typing rebuilds the payload with
        // the given WEP type.
        assertEquals("WIFI:S:Cafe;T:WEP;P:0123456789", payload(wifi));
        // an edited phone code keeps its "tel:" prefix
        Intent phone = new Intent(RuntimeEnvironment.getApplication(), EnterDetailsForQRCodeAndBarcodeActivity.class)
                .putExtra("title", "phone").putExtra("icon", R.drawable.ic_phone).putExtra("edit", true).putExtra("phone", "555");
        assertEquals("tel:555", payload(Robolectric.buildActivity(EnterDetailsForQRCodeAndBarcodeActivity.class, phone).setup().get()));
    }
}
