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

/**
 * Deletes the entries selected on one history page after the dialog is confirmed. Action 0 is the
 * scanned page, and anything else is the generated page.
 */
public final class DeleteHistoryListener implements DialogInterface.OnClickListener {
    private final HistoryActivity activity;
    private final HistoryManager historyStore;
    private final int action;

    public DeleteHistoryListener(HistoryActivity activity, HistoryManager historyStore, int action) {
        this.action = action;
        this.activity = activity;
        this.historyStore = historyStore;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> stringArrayList;
        switch (this.action) {
            case 0:
                HistoryActivity context = activity.activity;
                // Selected entries are removed from both stored lists, so a value held in both
                // disappears from each.
                String[] selectedItems = ScannedHistoryFragment.adapter.selection.getPaths();
                historyStore.getClass();
                // each selected entry is removed from both history lists
                for (String str : selectedItems) {
                    List<String> stringArrayList2 = HistoryManager.getList(context, "generated_history");
                    // List.remove drops only the first equal entry, so duplicates of the same
                    // string leave later copies in place.
                    stringArrayList2.remove(str);
                    PreferenceHelper.putStringPref(context, "generated_history", TextUtils.join(",!", stringArrayList2));
                    stringArrayList = HistoryManager.getList(context, "scanned_history");
                    stringArrayList.remove(str);
                    PreferenceHelper.putStringPref(context, "scanned_history", TextUtils.join(",!", stringArrayList));
                }
                Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT).show();
                // The list is reloaded before selection mode ends, so the redraw leaves out the
                // deleted rows.
                ScannedHistoryFragment.adapter.items = HistoryManager.getScannedHistory(activity.activity);
                activity.exitSelectionMode();
                // The empty-state view is shown only when the reloaded list has no entries left.
                if (HistoryManager.getScannedHistory(activity.activity).size() > 0) {
                    ScannedHistoryFragment.emptyView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ScannedHistoryFragment.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                HistoryActivity context2 = activity.activity;
                String[] selectedItems2 = GeneratedHistoryFragment.adapter.selection.getPaths();
                historyStore.getClass();
                for (String s : selectedItems2) {
                    List<String> stringArrayList4 = HistoryManager.getList(context2, "generated_history");
                    stringArrayList4.remove(s);
                    PreferenceHelper.putStringPref(context2, "generated_history", TextUtils.join(",!", stringArrayList4));
                    List<String> stringArrayList3 = HistoryManager.getList(context2, "scanned_history");
                    stringArrayList3.remove(s);
                    PreferenceHelper.putStringPref(context2, "scanned_history", TextUtils.join(",!", stringArrayList3));
                }
                Toast.makeText(context2, R.string.deleted, Toast.LENGTH_SHORT).show();
                GeneratedHistoryFragment.adapter.items = HistoryManager.getGenerateHistory(activity.activity);
                activity.exitSelectionMode();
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
