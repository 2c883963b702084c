/*
 * Robolectric tests that build the barcode result screen from intent extras and check what it
 * shows, how it stores, copies, edits and deletes entries through HistoryManager, and how it lays
 * out content parsed from QR payloads. resultIntent builds the intent for all three test classes,
 * with a fixed label and date. Each stored history entry is the format, result, label and date
 * joined by "_grant".
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import grant.code.scanner.manager.HistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the barcode result screen shows, stores, copies, deletes and edits a code. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Fresh for each test under Robolectric, so history sizes count only the screens opened in
     * that test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void renderOnTheCallingThread() {
        // Makes background AsyncTask work run inline so that the code image and the history write
        // are done before assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The generated flag picks the scanned or the generate history list. The date string ends with
     * a space, and that space survives into the stored entry.
     */
    static Intent resultIntent(Class<?> screen, String result, String format, boolean generated) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("result", result).putExtra("format", format).putExtra("label", "shelf")
                .putExtra("date", "01-02-2024 10:00 ").putExtra("generated", generated);
    }

    private static ScannedResultActivity open(Intent intent) {
        ScannedResultActivity activity = Robolectric.buildActivity(ScannedResultActivity.class, intent).setup().get();
        // Runs main-looper tasks posted during setup before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storesShowsCopiesDeletesAndEdits() {
        ScannedResultActivity scanned = open(resultIntent(ScannedResultActivity.class, "ABC-12345", "CODE_128", false));
        assertEquals("CODE_128", scanned.outputFormat.getText().toString());
        assertEquals("ABC-12345", scanned.outputText.getText().toString());
        assertEquals("shelf", scanned.labelText.getText().toString());
        assertNotNull(scanned.outputImage.getDrawable());
        // The entry is the history list's toString, so it is wrapped in brackets, and the date's
        // trailing space sits just before the closing bracket.
        assertEquals("[CODE_128_grantABC-12345_grantshelf_grant01-02-2024 10:00 ]",
                new HistoryManager().getScannedHistory(app).toString());

        // A generated code goes only to generate history, so scanned history still holds one entry
        // when the delete below runs.
        ScannedResultActivity generated = open(resultIntent(ScannedResultActivity.class, "4006381333931", "EAN_13", true));
        assertNotNull(generated.outputImage.getDrawable());
        assertEquals("[EAN_13_grant4006381333931_grantshelf_grant01-02-2024 10:00 ]",
                new HistoryManager().getGenerateHistory(app).toString());

        // Copy places the raw result on the primary clip and confirms with a toast.
        scanned.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        // Edit sends result, format and label back to CreateBarcodeActivity with edit set true.
        shadowOf(scanned).clickMenuItem(R.id.edit);
        Intent edit = shadowOf(scanned).getNextStartedActivity();
        assertEquals(CreateBarcodeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("ABC-12345", edit.getStringExtra("result"));
        assertEquals("CODE_128", edit.getStringExtra("format"));
        assertEquals("shelf", edit.getStringExtra("label"));
        assertTrue(edit.getBooleanExtra("edit", false));

        // Deleting the generated entry removes it from generate history only; the scanned entry
        // stays.
        shadowOf(generated).clickMenuItem(R.id.delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new HistoryManager().getGenerateHistory(app).isEmpty());
        assertEquals(1, new HistoryManager().getScannedHistory(app).size());
        assertTrue(generated.isFinishing());
    }

    @Test
    public void contentKindsAreReadAndReopenedEntriesAreNotStoredAgain() {
        ScannedResultActivity contact = open(resultIntent(ScannedResultActivity.class,
                "MECARD:N:Ann Lee;ORG:Acme;TEL:5551234;EMAIL:ann@acme.com;;", "QR_CODE", false));
        // This screen writes the kind with no space after the format.
        assertEquals("QR_CODE(Contact)", contact.outputFormat.getText().toString());
        // Each field after the first begins on a new line that starts with a space, for example
        // "\n Organisation: Acme".
        assertEquals("Name: Ann Lee\n Organisation: Acme", contact.outputText.getText().toString());
        // The TEL field is kept apart for calling and is not shown in the text.
        assertEquals("5551234", contact.phoneNumber);

        ScannedResultActivity wifi = open(resultIntent(ScannedResultActivity.class,
                "WIFI:S:HomeNet;T:WPA;P:secret99;;", "QR_CODE", false).putExtra("disable_save", true));
        // S, P and T map to name, password and type.
        assertEquals("HomeNet", wifi.wifiName);
        assertEquals("secret99", wifi.wifiPassword);
        assertEquals("WPA", wifi.wifiType);

        ScannedResultActivity mail = open(resultIntent(ScannedResultActivity.class,
                "mailto:bo@x.org?subject=Hi&body=See you", "QR_CODE", false).putExtra("disable_save", true));
        assertEquals("Mail: bo@x.org\n subject: Hi\n body: See you", mail.outputText.getText().toString());
        // An sms payload with no body still prints an empty Message line.
        assertEquals("sms: 555\n Message: ", open(resultIntent(ScannedResultActivity.class, "sms:555", "QR_CODE", false)
                .putExtra("disable_save", true)).outputText.getText().toString());
        // Only the contact was stored, so there is one entry and it is not the wifi payload.
        assertEquals(1, new HistoryManager().getScannedHistory(app).size());
        assertFalse(new HistoryManager().getScannedHistory(app).get(0).contains("WIFI"));
    }
}
