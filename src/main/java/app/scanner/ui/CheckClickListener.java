package app.scanner.ui;

import android.view.View;

import app.barcode.SelectedFile;
import grant.code.scanner.HistoryActivity;

/**
 * A check box click adds the row's entry to the selection (keyed by its position) or removes it,
 * and the title shows the new count.
 */
public final class CheckClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final int position;
    private final HistoryViewHolder holder;

    public CheckClickListener(HistoryAdapter adapter, int position, HistoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String key = String.valueOf(position);
        if (holder.checkBox.isChecked()) {
            adapter.selection.items.put(key, new SelectedFile((String) adapter.items.get(position), true));
        } else {
            adapter.selection.items.remove(key);
        }
        ((HistoryActivity) adapter.activity).updateTitle(adapter.selection.items.size() + "");
    }
}
