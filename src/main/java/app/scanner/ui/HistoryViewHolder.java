/*
 * Each row's child views are looked up by id once, when the holder is created, so code that binds
 * a row reads these final fields instead of searching the view tree on every bind.
 */
package app.scanner.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grant.code.scanner.R;

/**
 * One history row (layout history_list): the type icon, format, content, label and date, and the
 * check box shown while selecting.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView formatText;
    public final TextView contentText;
    public final TextView labelText;
    public final TextView dateText;
    public final CheckBox checkBox;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.history_icon);
        this.formatText = itemView.findViewById(R.id.format);
        this.contentText = itemView.findViewById(R.id.message);
        this.labelText = itemView.findViewById(R.id.note);
        this.dateText = itemView.findViewById(R.id.date);
        // Nothing here sets the check box's visibility; ItemLongClickListener makes it visible
        // when selection starts.
        this.checkBox = itemView.findViewById(R.id.image_checkbox);
    }
}
