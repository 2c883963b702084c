/*
 * Tests the history list of HistoryActivity over entries written straight into preferences by
 * HubTest.store. It also uses HubTest's startHub and page helpers to launch the hub and read a
 * tab's visible texts. The tests cover search filtering, long-press selection with checkboxes,
 * confirmed deletion, and leaving selection through cancel or Back. They also check row summaries
 * for mail, SMS and contact codes and the icon each row gets. Rows show the last stored entry
 * first, so the last argument to store is row 0.
 */
package grant.code.scanner;

import static grant.code.scanner.HubTest.page;
import static grant.code.scanner.HubTest.startHub;
import static grant.code.scanner.HubTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** History on the hub: open read-only, search, select, delete, cancel, Back, row icons. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Each entry packs format, content, an optional label and a date, joined by a fixed marker.
     * WEB and WIFI leave the label empty, and CODE carries the label box.
     */
    static final String WEB = "QR_CODE_granthttps://example.com_grant_grant01/02/2024";
    static final String CODE = "CODE_128_grantABC-123_grantbox_grant02/02/2024";
    static final String WIFI = "QR_CODE_grantWIFI:S:home;T:WPA;P:secret;;_grant_grant03/02/2024";

    static Menu menu(HistoryActivity hub) {
        // Idling a full second lets posted or delayed menu work run before the shadow's options
        // menu is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(hub).getOptionsMenu();
    }

    static RecyclerView list(HistoryActivity hub) {
        return hub.findViewById(R.id.scanned_recyclerview);
    }

    static View row(HistoryActivity hub, int i) {
        // getChildAt counts laid-out children, not adapter positions. The index equals the row
        // only while every row fits on screen, as it does with these few entries.
        return list(hub).getChildAt(i);
    }

    @Test
    public void searchSelectDeleteAndOpen() {
        store("scanned_history", WEB, CODE, WIFI);
        HistoryActivity hub = startHub();

        // search narrows the visible tab as the user types, and closing it brings all back
        Menu menu = menu(hub);
        menu.findItem(R.id.search_bar).expandActionView();
        // With submit false, the filter runs as typing would. Lowercase abc still finds ABC-123,
        // so matching ignores case.
        hub.searchView.setQuery("abc", false);
        ShadowLooper.idleMainLooper();
        List<String> found = page(hub, 0);
        assertTrue(found.contains("ABC-123"));
        assertFalse(found.contains("home"));
        menu.findItem(R.id.search_bar).collapseActionView();
        ShadowLooper.idleMainLooper();
        assertTrue(page(hub, 0).contains("home"));

        // long-press starts selection; check the first two rows (newest first: WIFI, CODE)
        row(hub, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        ((CheckBox) row(hub, 0).findViewById(R.id.image_checkbox)).performClick();
        ((CheckBox) row(hub, 1).findViewById(R.id.image_checkbox)).performClick();
        // While selecting, the action bar title shows the count of checked rows and the scan
        // button is hidden.
        assertEquals("2", hub.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, hub.scanButton.getVisibility());
        menu = menu(hub);
        // Selection swaps the menu: delete_all appears and settings is hidden.
        assertTrue(menu.findItem(R.id.delete_all).isVisible());
        assertFalse(menu.findItem(R.id.settings).isVisible());

        // delete asks first; confirming removes both from the screen and from preferences
        shadowOf(hub).clickMenuItem(R.id.delete_all);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Context app = RuntimeEnvironment.getApplication();
        // Deleting WIFI and CODE leaves only WEB under the key, with no list separator. The
        // remaining entries are written back, not merely hidden.
        assertEquals(WEB, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("scanned_history", ""));
        List<String> left = page(hub, 0);
        assertTrue(left.contains("https://example.com"));
        assertFalse(left.contains("ABC-123") || left.contains("home"));
        assertEquals(View.VISIBLE, hub.scanButton.getVisibility());

        // tapping the remaining entry opens it read-only on the QR screen
        row(hub, 0).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ScannedResultQrCodeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://example.com", open.getStringExtra("result"));
        // The disable_save extra opens the entry read-only.
        assertTrue(open.getBooleanExtra("disable_save", false));
    }

    @Test
    public void cancelAndBackEndSelectionFirst() {
        store("scanned_history", WEB, CODE);
        HistoryActivity hub = startHub();
        row(hub, 0).performLongClick();
        ((CheckBox) row(hub, 0).findViewById(R.id.image_checkbox)).performClick();
        ((CheckBox) row(hub, 1).findViewById(R.id.image_checkbox)).performClick();
        shadowOf(hub).clickMenuItem(R.id.cancel_all);
        ShadowLooper.idleMainLooper();
        // cancel_all ends selection and turns swiping between tabs back on, which selection had
        // turned off.
        assertTrue(hub.viewPager.isUserInputEnabled());
        assertEquals(View.GONE, row(hub, 0).findViewById(R.id.image_checkbox).getVisibility());

        row(hub, 0).performLongClick();
        // The first Back only ends selection, leaving the activity running. The second Back
        // finishes it.
        hub.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(hub.isFinishing());
        assertEquals(View.GONE, row(hub, 0).findViewById(R.id.image_checkbox).getVisibility());
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void rowsSummariseMailSmsAndContactCodesWithMissingParts() {
        store("scanned_history", "QR_CODE_grantmailto:bo@x.org_grant_grant01/02/2024", "QR_CODE_grantsms:555_grant_grant02/02/2024",
                "QR_CODE_grantMECARD:N:Ann Lee;ORG:Acme;;_grant_grant03/02/2024");
        List<String> shown = page(startHub(), 0);
        // Each expected summary keeps the spaces around fields that are empty in the code.
        // Examples are the two spaces before the SMS number and the trailing space after the mail
        // address.
        assertTrue(shown.toString(), shown.contains("  555") && shown.contains("  bo@x.org ") && shown.contains("Ann Lee   Acme"));
    }

    @Test
    public void rowIconsFollowFormatAndContent() throws InterruptedException {
        store("scanned_history", WEB, CODE, WIFI);
        HistoryActivity hub = startHub();
        // newest first: a Wi-Fi QR code, a 1D code, a web link
        int[] icons = {R.drawable.ic_wifi, R.drawable.barcode_img, R.drawable.ic_web};
        // The expected icons depend on both format and content: Wi-Fi content, a 1D format and a
        // web link each get their own drawable.
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(hub, i).findViewById(R.id.history_icon);
            // the image loader decodes on its own thread and posts the icon to the main thread
            for (int wait = 0; wait < 250 && icon.getDrawable() == null; wait++) {
                // At most 250 rounds of 20 ms, about five seconds. If the icon is still missing
                // after that, the next line throws on the null drawable.
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // The row holds a new BitmapDrawable rather than a resource id, so the pixels are
            // compared with a fresh decode of the expected resource.
            assertTrue("row " + i, shown.sameAs(BitmapFactory.decodeResource(hub.getResources(), icons[i])));
        }
    }
}
