/*
 * Filters the history while the user types or submits a search. Both events store the text in
 * pendingQuery and pass it to applySearch, then return false so SearchView keeps its default
 * handling.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import grant.code.scanner.HistoryActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final HistoryActivity activity;

    public SearchQueryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.pendingQuery = query;
        activity.applySearch(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.pendingQuery = query;
        activity.applySearch(query);
        return false;
    }
}
