/*
 * Shows the history of scanned codes in a RecyclerView, loaded from
 * HistoryManager.getScannedHistory. The store, adapter and empty label are static fields so the
 * static filterHistory can reach them; each new onCreateView replaces them. updateList is shared
 * by view creation and resume: it reloads the list and switches the empty label. After each resume
 * the visible item count is stored in AppState.
 */
package app.ui.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.ui.HistoryAdapter;
import app.state.ScanState;
import app.stats.AppState;

import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.manager.HistoryManager;

import java.util.ArrayList;
import java.util.List;

public class ScannedHistoryFragment extends Fragment {
    public static HistoryManager historyStore;
    public Context context;

    public RecyclerView recyclerView;
    public static TextView emptyView;
    public static HistoryAdapter adapter;

    /**
     * Keeps the items whose format, content or label contains the query, ignoring case; an empty
     * query keeps every item that parses.
     */
    public static void filterHistory(HistoryActivity activity, String query) {
        List<String> allHistoryItems = null;
        List<String> filteredHistoryItems = new ArrayList<>();

        try {
            allHistoryItems = historyStore.getScannedHistory(activity);

            for (String item : allHistoryItems) {
                // Each item must have at least four "_grant"-separated parts, in the order format,
                // content, label and date; the date is not searched.
                String[] parts = item.split("_grant");
                String format = parts[0];
                String content = parts[1];
                String label = parts[2];
                String date = parts[3];

                if (format.toLowerCase().contains(query.toLowerCase()) ||
                        content.toLowerCase().contains(query.toLowerCase()) ||
                        label.toLowerCase().contains(query.toLowerCase())) {
                    filteredHistoryItems.add(item);
                }
            }

        } catch (Exception e) {
        }
        adapter.items = filteredHistoryItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        context = getContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanned, container, false);
        recyclerView = view.findViewById(R.id.scanned_recyclerview);
        emptyView = view.findViewById(R.id.no_scanned_history);
        historyStore = new HistoryManager();
        adapter = new HistoryAdapter(context, getActivity(), historyStore.getScannedHistory(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Also sets the empty label, which is visible only when the history is empty.
        updateList();
        return view;
    }
    @Override
    public void onResume() {
        // The list reloads on resume only while launchedFromHub is false.
        if (!ScanState.getInstance().launchedFromHub) {
            updateList();
        }
        super.onResume();
        // Stores the current list size, including a filtered or stale list when no reload
        // happened.
        if (adapter != null && adapter.items != null)
            AppState.getInstance().scannedCount = adapter.items.size();
    }
    /**
     * Reads the stored scanned history once for the list and again for the empty check; both need
     * context to be set in onCreate.
     */
    public final void updateList() {
        adapter.items = historyStore.getScannedHistory(context);
        adapter.notifyDataSetChanged();
        if (historyStore.getScannedHistory(context).size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
