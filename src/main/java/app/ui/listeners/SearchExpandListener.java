/*
 * Switches the history screen in and out of search mode as the search menu item expands or
 * collapses. Expanding sets ScanState.pendingUpdate, hides the scan and generate buttons, and
 * locks both tabs and the pager swipe, so the tab cannot change during a search. Collapsing undoes
 * each of these steps, and both methods return true so the action goes ahead.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import grant.code.scanner.HistoryActivity;
import app.state.ScanState;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    private final HistoryActivity activity;

    public SearchExpandListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ScanState.getInstance().pendingUpdate = false;
        activity.scanButton.setVisibility(View.VISIBLE);
        activity.generateButton.setVisibility(View.VISIBLE);
        try {
            activity.tabLayout.getTabAt(0).view.setClickable(true);
            activity.tabLayout.getTabAt(1).view.setClickable(true);
            activity.viewPager.setUserInputEnabled(true);
        } catch (NullPointerException ignored) {
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        ScanState.getInstance().pendingUpdate = true;
        activity.scanButton.setVisibility(View.GONE);
        activity.generateButton.setVisibility(View.GONE);
        try {
            activity.tabLayout.getTabAt(0).view.setClickable(false);
            activity.tabLayout.getTabAt(1).view.setClickable(false);
            activity.viewPager.setUserInputEnabled(false);
        } catch (NullPointerException ignored) {
        }
        return true;
    }
}
