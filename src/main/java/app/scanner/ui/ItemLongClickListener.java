package app.scanner.ui;

import android.view.View;

import grant.code.scanner.HistoryActivity;

/**
 * A long press on a history row starts selection: every row shows its check box and the title
 * shows the count, 0 at first.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    private final HistoryAdapter adapter;
    private final HistoryViewHolder holder;

    public ItemLongClickListener(HistoryAdapter adapter, HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.checkBox.setVisibility(View.VISIBLE);
        adapter.selection.selecting = true;
        adapter.notifyDataSetChanged();
        ((HistoryActivity) adapter.activity).updateTitle("0");
        return true;
    }
}
