/*
 * Shows the history of generated codes in a RecyclerView, loaded from
 * HistoryManager.getGenerateHistory. The store, adapter and empty label are static fields, so
 * HistoryActivity can call the static filterHistory without a fragment instance; each new
 * onCreateView overwrites these shared fields. filterHistory needs onCreateView to have run first.
 * onResume reloads the list only when the generate_update preference is true, then clears that
 * preference and records the item count in AppState.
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

import app.prefs.PreferenceHelper;
import app.scanner.ui.HistoryAdapter;
import app.stats.AppState;

import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.manager.HistoryManager;

import java.util.ArrayList;
import java.util.List;

public class GeneratedHistoryFragment extends Fragment {
    public static HistoryManager historyStore;
    public Context context;

    public RecyclerView recyclerView;
    public static TextView emptyView;
    public static HistoryAdapter adapter;

    /**
     * Runs a case-insensitive substring search on the format, content and label of each stored
     * item; the date field is not searched, and an empty query keeps every item that parses.
     */
    public static void filterHistory(HistoryActivity activity, String query) {
        List<String> allHistoryItems = null;
        List<String> filteredHistoryItems = new ArrayList<>();

        try {
            allHistoryItems = historyStore.getGenerateHistory(activity);

            for (String item : allHistoryItems) {
                // Items are stored as fields joined by "_grant". For example,
                // "QR_granthello_grantWork_grantX" gives format QR, content hello, label Work and
                // date X, so the query "wor" matches on the label.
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
        View view = inflater.inflate(R.layout.fragment_generated, container, false);
        recyclerView = view.findViewById(R.id.generated_recyclerview);
        emptyView = view.findViewById(R.id.no_generate_history);
        historyStore = new HistoryManager();

        // Context is taken in onCreate, so it must already be set when the view is built.
        adapter = new HistoryAdapter(context, getActivity(), historyStore.getGenerateHistory(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty label shows from the start when nothing was generated yet.
        emptyView.setVisibility(adapter.items.size() > 0 ? View.INVISIBLE : View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        // The reload happens only after some other code has set generate_update to true, and the
        // flag is reset below so each change triggers one reload.
        if (PreferenceHelper.getBooleanPref(context, "generate_update")) {

            adapter.items = historyStore.getGenerateHistory(context);
            adapter.notifyDataSetChanged();
            if (historyStore.getGenerateHistory(context).size() > 0) {
                // INVISIBLE hides the label but keeps its layout space.
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            PreferenceHelper.putBooleanPref(context, "generate_update", false);
        }
        super.onResume();
        // The count is written after every resume, whether or not the list was reloaded.
        if (adapter != null && adapter.items != null)
            AppState.getInstance().generatedCount =
                    adapter.items.size();
    }
}
