/*
 * Deletes the rows selected in one history tab when the dialog button is pressed, then refreshes
 * that tab. Both history lists are stored as single preference strings, each entry joined to the
 * next with ",!". Action 0 takes its selection from the scanned tab's static adapter, and any
 * other action takes it from the generated tab's adapter. Each selected path is removed from both
 * lists and written back. Then the adapter's items are reloaded from HistoryManager and selection
 * mode is ended. Finally, the tab's empty view is shown only if the reloaded list has no entries.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.manager.HistoryManager;
import app.ui.history.GeneratedHistoryFragment;
import app.ui.history.ScannedHistoryFragment;
import app.prefs.PreferenceHelper;

import java.util.List;

public final class DeleteHistoryListener implements DialogInterface.OnClickListener {
    private final HistoryActivity activity;
    private final HistoryManager historyStore;
    /**
     * Action 0 works on the scanned tab; any other value works on the generated tab.
     */
    private final int action;

    public DeleteHistoryListener(HistoryActivity activity, HistoryManager historyStore, int action) {
        this.action = action;
        this.activity = activity;
        this.historyStore = historyStore;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> scannedList;
        switch (this.action) {
            case 0:
                HistoryActivity context = activity.activity;
                String[] selectedScanned = ScannedHistoryFragment.adapter.selection.getPaths();
                historyStore.getClass();
                // each selected entry is removed from both history lists
                for (String entry : selectedScanned) {
                    // Every pass re-reads and re-writes both lists, so deleting 3 entries costs 6
                    // reads and 6 writes. List.remove drops only the first equal entry, so a path
                    // stored twice loses one copy per selected occurrence.
                    List<String> generatedList = HistoryManager.getList(context, "generated_history");
                    generatedList.remove(entry);
                    // A list emptied by the removal is still written back, so the preference
                    // always matches the trimmed list.
                    PreferenceHelper.putStringPref(context, "generated_history", TextUtils.join(",!", generatedList));
                    scannedList = HistoryManager.getList(context, "scanned_history");
                    scannedList.remove(entry);
                    PreferenceHelper.putStringPref(context, "scanned_history", TextUtils.join(",!", scannedList));
                }
                Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT).show();
                // The list is reloaded before selection mode ends, so the redraw leaves out the
                // deleted rows.
                ScannedHistoryFragment.adapter.items = HistoryManager.getScannedHistory(activity.activity);
                activity.exitSelectionMode();
                // A size above zero hides the empty view with INVISIBLE, which keeps its layout
                // space. With nothing left, the view is shown.
                if (HistoryManager.getScannedHistory(activity.activity).size() > 0) {
                    ScannedHistoryFragment.emptyView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ScannedHistoryFragment.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                HistoryActivity hubContext = activity.activity;
                String[] selectedGenerated = GeneratedHistoryFragment.adapter.selection.getPaths();
                historyStore.getClass();
                // This is the same two-list removal as the scanned branch, driven here by the
                // generated tab's selection.
                for (String entry : selectedGenerated) {
                    List<String> generatedList = HistoryManager.getList(hubContext, "generated_history");
                    generatedList.remove(entry);
                    PreferenceHelper.putStringPref(hubContext, "generated_history", TextUtils.join(",!", generatedList));
                    List<String> scannedEntries = HistoryManager.getList(hubContext, "scanned_history");
                    scannedEntries.remove(entry);
                    PreferenceHelper.putStringPref(hubContext, "scanned_history", TextUtils.join(",!", scannedEntries));
                }
                Toast.makeText(hubContext, R.string.deleted, Toast.LENGTH_SHORT).show();
                // The items are reloaded before exitSelectionMode, for the same reason as in the
                // scanned branch: the redraw must leave out the deleted rows.
                GeneratedHistoryFragment.adapter.items = HistoryManager.getGenerateHistory(activity.activity);
                activity.exitSelectionMode();
                // The generated history is read again for the check; an empty result shows the
                // empty view.
                if (HistoryManager.getGenerateHistory(activity.activity).size() > 0) {
                    GeneratedHistoryFragment.emptyView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    GeneratedHistoryFragment.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
