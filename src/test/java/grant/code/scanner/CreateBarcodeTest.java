/*
 * Drives CreateBarcodeActivity in Robolectric. Each test opens the screen, picks a barcode type by
 * its spinner position, types text and presses generate. It then checks either the intent that was
 * started or the alert dialog that was shown. AsyncTasks run inline and the main looper is drained
 * after each UI step, so navigation and dialogs already exist when the assertions read them.
 * QrFormsTest also imports idle, so that helper serves both classes.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import grant.code.scanner.manager.HistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Issue 9: create a 1D or 2D code from typed text on CreateBarcodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class CreateBarcodeTest {

    /**
     * Runs before each test. Every AsyncTask the screens start executes on the calling thread, so
     * its work and any follow-up navigation are finished before idle() returns.
     */
    @Before
    public void renderOnTheCallingThread() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs each task queued on the paused main looper. Without it, posted work such as selection
     * callbacks or click results would not have happened when the test reads the screen.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CreateBarcodeActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume. The idle afterwards flushes
        // what the screen posts while starting.
        CreateBarcodeActivity activity = Robolectric.buildActivity(CreateBarcodeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Picks the type at its spinner position, types the text and presses generate. */
    static Intent generate(CreateBarcodeActivity activity, int type, String text) {
        // The spinner's selection listener is delivered through the looper. Idling first lets the
        // screen switch its form and barcodeType before the text is typed.
        activity.typeSpinner.setSelection(type);
        idle();
        activity.messageInput.setText(text);
        activity.generateButton.performClick();
        idle();
        // Returns null when generate started nothing; the bad-input test depends on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent createIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), CreateBarcodeActivity.class);
    }

    @Test
    public void hubCreateButtonGeneratesIntoResultScreenAndGeneratedHistory() {
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        hub.findViewById(R.id.generate_barcode).performClick();
        Intent create = shadowOf(hub).getNextStartedActivity();
        assertEquals(CreateBarcodeActivity.class.getName(), create.getComponent().getClassName());

        CreateBarcodeActivity activity = open(create);
        // Position 6 yields EAN_13. The twelve digits get the check digit 1 appended: odd places
        // 4+0+3+1+3+9=20, even places (0+6+8+3+3+3)*3=69, total 89, and (10-9)%10=1.
        Intent ean = generate(activity, 6, "400638133393");
        assertEquals(ScannedResultActivity.class.getName(), ean.getComponent().getClassName());
        assertEquals("4006381333931", ean.getStringExtra("result"));
        assertEquals("EAN_13", ean.getStringExtra("format"));
        assertTrue(ean.getBooleanExtra("generated", false));
        // Generating finishes the create screen. The next code is therefore made on a freshly
        // opened activity built from the same intent.
        assertTrue(activity.isFinishing());
        // The result screen is set up with each generated intent before the generated history is
        // read at the end.
        Robolectric.buildActivity(ScannedResultActivity.class, ean).setup();

        Intent code128 = generate(open(create), 3, "Hello-128!");
        assertEquals("Hello-128!", code128.getStringExtra("result"));
        assertEquals("CODE_128", code128.getStringExtra("format"));
        Robolectric.buildActivity(ScannedResultActivity.class, code128).setup();

        String history = new HistoryManager().getGenerateHistory(RuntimeEnvironment.getApplication()).toString();
        // The history's string form must hold both entries, so the second generation is added to
        // the list and does not replace the first.
        assertTrue(history, history.contains("4006381333931") && history.contains("Hello-128!"));
    }

    @Test
    public void upcEGetsTheCheckDigitOfItsUpcAExpansion() {
        // EAN-8 weights would give 06543211, which zxing refuses.
        Intent upcE = generate(open(createIntent()), 11, "0654321");
        // The expected check digit 7 comes from the UPC-A expansion 06510000432. Odd places
        // (0+5+0+0+4+2)*3=33, even places 6+1+0+0+3=10, total 43, and 50-43=7.
        assertEquals("06543217", upcE.getStringExtra("result"));
        assertEquals("UPC_E", upcE.getStringExtra("format"));
        // UPC-A keeps its own rule.
        assertEquals("036000291452", generate(open(createIntent()), 10, "03600029145").getStringExtra("result"));
    }

    @Test
    public void otherVersionsScreenHasTheSameUpcEAndItfRules() {
        // CreateBarcode, a separate screen, is held to the same position-11 UPC-E check digit and
        // the same trimmed six-digit ITF as CreateBarcodeActivity.
        assertEquals("06543217", generateOnOtherVersion(11, "0654321").getStringExtra("result"));
        assertEquals("123456", generateOnOtherVersion(7, " 123456 ").getStringExtra("result"));
    }

    /**
     * Repeats the steps of generate but reaches the widgets through findViewById by id rather than
     * through fields.
     */
    private static Intent generateOnOtherVersion(int type, String text) {
        CreateBarcode activity = Robolectric.buildActivity(CreateBarcode.class).setup().get();
        ((Spinner) activity.findViewById(R.id.barcode_type)).setSelection(type);
        idle();
        ((EditText) activity.findViewById(R.id.message)).setText(text);
        activity.findViewById(R.id.generate).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void badInputShowsAMessageAndGeneratesNothing() {
        // Four rejections, each leaving no started intent. Six digits at position 5 fail the
        // length check. Five digits for ITF at position 7 fail the even-count rule. A section sign
        // at position 1 fails the special-character check. Text made only of spaces fails as
        // empty.
        assertNull(generate(open(createIntent()), 5, "123456"));
        assertMessage(R.string.invalid_input_length);
        assertNull(generate(open(createIntent()), 7, "12345"));
        assertMessage(R.string.itf_msg);
        assertNull(generate(open(createIntent()), 1, "AB\u00A7"));
        assertMessage(R.string.special_character);
        assertNull(generate(open(createIntent()), 3, "   "));
        assertMessage(R.string.error_message);
        // Surrounding spaces are trimmed before the checks: six digits are an even ITF.
        assertEquals("123456", generate(open(createIntent()), 7, " 123456 ").getStringExtra("result"));
    }

    private static void assertMessage(int message) {
        // startsWith allows the dialog to add text after the resource string. reset() clears the
        // latest dialog so the next check cannot pass on an old one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(dialog).getMessage().toString();
        assertTrue(shown, shown.startsWith(RuntimeEnvironment.getApplication().getString(message)));
        ShadowAlertDialog.reset();
    }

    @Test
    public void editFromAResultIsPrefilledAndQrCodeShowsTheGrid() {
        // These edit extras make the screen open on EAN_8 with the code and label already filled
        // in.
        Intent edit = createIntent().putExtra("edit", true).putExtra("format", "EAN_8")
                .putExtra("result", "1234567").putExtra("label", "shelf");
        CreateBarcodeActivity activity = open(edit);
        assertEquals("EAN_8", activity.barcodeType);
        assertEquals("1234567", activity.messageInput.getText().toString());
        assertEquals("shelf", activity.labelInput.getText().toString());
        activity.messageInput.setText("123");
        // After the text is replaced with three characters, the size counter reads three typed of
        // the seven this type takes.
        assertEquals("3/7", ((TextView) activity.findViewById(R.id.size)).getText().toString());
        // QR_CODE swaps the text form for the category grid.
        activity.typeSpinner.setSelection(9);
        idle();
        assertEquals(android.view.View.GONE, activity.otherCodesLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.showQrLayout.getVisibility());
    }
}
