/*
 * Runs on every tab switch in the history screen. It may show an ad, then clears the search text
 * if a search view exists. Ad pacing keeps its counter in the shared AppState singleton. The
 * counter only moves while at least one scanned or generated entry exists and the activity has an
 * ad manager.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;

import ads.AdController;
import ads.AdsManager;
import grant.code.scanner.HistoryActivity;
import app.stats.AppState;

public final class HistoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final HistoryActivity activity;

    public HistoryTabSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ads are only considered once either tab lists an entry; otherwise the counter is left
        // untouched.
        boolean enabled = AppState.getInstance().scannedCount > 0 || AppState.getInstance().generatedCount > 0;
        if (enabled) {
            AdsManager adManager = activity.adManager;
            if (adManager != null) {
                // the ad controller is triggered on every fourth tab switch
                if (AppState.getInstance().tabSwitchCount == 0) {
                    AdController adController = adManager.adController;
                    if (adController != null) {
                        adController.showAd();
                    }
                }
                // The counter cycles 0, 1, 2, 3, 0. Starting from 0, switches one to five see 0,
                // 1, 2, 3 and 0, so the first and fifth switches request an ad. The count advances
                // even when the ad controller is null.
                AppState.getInstance().tabSwitchCount = AppState.getInstance().tabSwitchCount + 1;
                if (AppState.getInstance().tabSwitchCount > 3) {
                    AppState.getInstance().tabSwitchCount = 0;
                }
            }
        }
        try {
            SearchView searchView = activity.searchView;
            if (searchView != null) {
                // An empty query with submit set to false clears the filter text without firing a
                // submit. Any exception here is swallowed, so the tab switch itself is not
                // interrupted.
                searchView.setQuery("", false);
            }
        } catch (Exception ignored) {
        }
    }
}
