/*
 * Shows the scanned history as a vertical list, with a label that appears when the list is empty.
 * onCreate caches the context. onCreateView inflates the layout and wires up a HistoryAdapter
 * loaded from HistoryManager. The end of onCreateView and every onResume both reload the list
 * through refreshHistory. The adapter, label and manager are shared fields that onCreateView
 * fills.
 */
package grant.code.scanner.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import grant.code.scanner.R;
import grant.code.scanner.adapter.HistoryAdapter;
import grant.code.scanner.manager.HistoryManager;

/**
 * Lists scanned history.
 */
public class ScannedFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    public TextView no_scanned_history_found;
    public HistoryAdapter historyAdapter;
    Context context;
    HistoryManager historyManager;

    private String mParam1;
    private String mParam2;

    public ScannedFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments bundle, which the framework keeps when it recreates
     * the fragment, and onCreate reads them back.
     */
    public static ScannedFragment newInstance(String param1, String param2) {
        ScannedFragment fragment = new ScannedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanned, container, false);
        recyclerView = view.findViewById(R.id.scanned_recyclerview);
        no_scanned_history_found = view.findViewById(R.id.no_scanned_history);
        historyManager = new HistoryManager();
        historyAdapter = new HistoryAdapter(context, getActivity(), historyManager.getScannedHistory(context));
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshHistory();
        return view;
    }

    @Override
    public void onResume() {
        // Reloading before super.onResume means that returning to this tab shows entries added
        // while it was hidden.
        refreshHistory();
        super.onResume();
    }

    /**
     * Replaces the adapter's list with a fresh read and redraws every row. It uses fields set in
     * onCreateView, so it must not be called before the view exists. With an empty history the
     * label becomes VISIBLE. INVISIBLE hides the label but keeps its space in the layout.
     */
    public void refreshHistory() {
        historyAdapter.set_history_list(historyManager.getScannedHistory(context));
        historyAdapter.notifyDataSetChanged();
        if (historyManager.getScannedHistory(context).size() > 0) {
            no_scanned_history_found.setVisibility(View.INVISIBLE);
        } else {
            no_scanned_history_found.setVisibility(View.VISIBLE);
        }
    }

}
