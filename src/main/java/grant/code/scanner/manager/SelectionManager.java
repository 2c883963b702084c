/*
 * Tracks which rows of a HistoryAdapter are checked while a multi-select mode is on, keyed by row
 * position as a string. updateCheckedStatus shows or hides a row's checkbox and sets its state
 * from the map. The enable, disable, select-all and cancel methods change the mode or the map and
 * then notify the adapter so rows rebind. getSelectedimage returns the stored data strings of the
 * checked rows.
 */
package grant.code.scanner.manager;

import android.content.Context;
import android.view.View;

import grant.code.scanner.R;
import grant.code.scanner.adapter.HistoryAdapter;

import java.util.HashMap;
import java.util.Iterator;

public class SelectionManager {

    HistoryAdapter adapter;
    Context context;
    public boolean selectable = false;
    /**
     * Holds only checked rows, because unchecking removes the key, so its size is the selection
     * count.
     */
    HashMap<String, SelectionData> checkedImage = new HashMap<>();


    public SelectionManager(HistoryAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Putting again for the same position replaces the entry, so a row checked twice still counts
     * once.
     */
    public void update_checked_image(String position, String data, boolean value) {
        if (!value) {
            checkedImage.remove(position);
        } else {
            checkedImage.put(position, new SelectionData(data, value));
        }
    }

    public boolean checked_status(String position) {
        // A position that was never checked, or was removed, reads as unchecked.
        if (checkedImage.size() == 0 || checkedImage.get(position) == null){
            return false;
        }else{
            return checkedImage.get(position).value;
        }

    }

    public void updateCheckedStatus(HistoryAdapter.ViewHolder holder , String position) {
        if (isSelectionEnabled()){
            holder.checkBox.setVisibility(View.VISIBLE);

            holder.parent_layout.setBackgroundColor(context.getResources().getColor(R.color.text_default));
            // Both branches set the checkbox, so a holder bound before never keeps an earlier
            // row's state.
            if (checked_status(String.valueOf(position))){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        }else{
            holder.checkBox.setVisibility(View.GONE);
            holder.parent_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Ends the mode and forgets every checked row, then rebinds so the checkboxes disappear.
     */
    public void disableSelection() {
        selectable = false;
        checkedImage.clear();
        adapter.notifyDataSetChanged();
    }

    public boolean isSelectionEnabled() {
        return selectable;
    }

    public void setSelectable(boolean status) {
        this.selectable = status;
    }

    public int getSelectedImageSize(){
        return checkedImage.size();
    }

    /**
     * The order follows HashMap iteration, not row order. With nothing selected the result is an
     * empty array.
     */
    public String[] getSelectedimage(){

        String[] image_selected = new String[checkedImage.size()];

        Iterator<SelectionManager.SelectionData> iterator = checkedImage.values().iterator();

        int count = 0;
        while (iterator.hasNext()){
            image_selected[count] = iterator.next().data;
            count++;
        }


        return image_selected;
    }

    public void selectALl() {
        // Uses keys "0" up to size minus one, each paired with that row's code_list text, so three
        // rows give keys "0", "1" and "2".
        for (int i = 0; i < adapter.code_list.size(); i++) {
            update_checked_image(String.valueOf(i) , adapter.code_list.get(i) , true);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Unlike disableSelection, the mode stays on, so rows rebind with empty checkboxes.
     */
    public void cancelAllSelection() {
        checkedImage.clear();
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the given view, turns the mode on and rebinds every row so the checkboxes appear.
     */
    public void enableSelection(View view){
        view.setVisibility(View.VISIBLE);

        setSelectable(true);

        adapter.notifyDataSetChanged();
    }

    protected class SelectionData{
        public String data;
        public boolean value;

        public SelectionData(String data, boolean value) {
            this.data = data;
            this.value = value;
        }
    }
}
