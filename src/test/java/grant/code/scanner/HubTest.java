/*
 * Shares helpers with HistoryTest. store writes history straight into the app's package-named
 * preferences, and startHub launches HistoryActivity and drains the looper. texts gathers the
 * strings of visible TextViews, and page switches the pager and reads that tab's list. Its own
 * tests check the two tabs and each tab's empty label.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The start: the hub lists the stored history in its two tabs; the helpers the hub tests share. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    static void store(String key, String... entries) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(key, String.join(",!", entries)).commit();
    }

    static HistoryActivity startHub() {
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    /** The texts of the visible views under root. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A hidden subtree adds nothing, and children are reached only through visible parents.
        // Text inside an invisible or gone container is therefore never collected.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    static List<String> page(HistoryActivity hub, int tab) {
        // Switching without smooth scrolling makes the change immediate. The idle lets the pager
        // bind the page before its list is read. Tab 0 reads the scanned list, and any other tab
        // reads the generated list.
        hub.viewPager.setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        return texts(hub.findViewById(tab == 0 ? R.id.scanned_recyclerview : R.id.generated_recyclerview));
    }

    @Test
    public void startListsStoredHistoryInTwoTabs() {
        store("scanned_history", "QR_CODE_granthello scan_grant_grant01/02/2024", "CODE_128_grantABC-123_grantbox_grant02/02/2024");
        store("generated_history", "EAN_13_grant5901234123457_grant_grant03/02/2024");
        HistoryActivity hub = startHub();

        assertEquals(2, hub.tabLayout.getTabCount());
        assertEquals("Scanned", hub.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Generated", hub.tabLayout.getTabAt(1).getText().toString());
        List<String> scanned = page(hub, 0);
        assertTrue(scanned.toString(), scanned.contains("hello scan") && scanned.contains("ABC-123"));
        // The generated entry must stay out of the scanned tab, so each preference key feeds only
        // its own tab.
        assertFalse(scanned.contains("5901234123457"));
        assertTrue(page(hub, 1).contains("5901234123457"));
    }

    @Test
    public void emptyTabShowsItsEmptyLabel() {
        store("scanned_history", "CODE_128_grantABC-123_grant_grant02/02/2024");
        HistoryActivity hub = startHub();
        // The scanned tab has an entry, so its empty label is INVISIBLE, while the generated tab
        // has none and shows its label.
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.no_scanned_history).getVisibility());
        page(hub, 1);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.no_generate_history).getVisibility());
    }
}
