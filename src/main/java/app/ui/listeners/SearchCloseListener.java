/*
 * Collapses the search menu item when the history search view is closed. It returns false so
 * SearchView still carries out its default close behaviour.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import grant.code.scanner.HistoryActivity;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    private final HistoryActivity activity;
    private final MenuItem item;

    public SearchCloseListener(HistoryActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean onClose() {
        this.item.collapseActionView();
        activity.pendingQuery = activity.pendingQuery;
        return false;
    }
}
