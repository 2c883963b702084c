/*
 * Adapts a list of Barcode items for a spinner whose closed view and drop-down rows share one
 * layout showing each item's name and input description. Both getView and getDropDownView route
 * through bindView, which inflates a row only when no recycled view is passed in.
 */
package app.scanner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import grant.code.scanner.R;

import java.util.ArrayList;

import grant.code.scanner.model.Barcode;

public final class FormatSpinnerAdapter extends ArrayAdapter<Barcode> {

    public FormatSpinnerAdapter(Context context, ArrayList<Barcode> items) {
        // Passing resource 0 is harmless here because both view getters are overridden and
        // bindView inflates its own layout.
        super(context, 0, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        return bindView(position, convertView, viewGroup);
    }

    public final View bindView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, and only its two texts are rewritten.
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.spinner_list_item, viewGroup, false);
        }

        TextView codeName = view.findViewById(R.id.code_name);
        TextView itemDesc = view.findViewById(R.id.item_description);

        Barcode item = this.getItem(position);
        if(item != null) {
            codeName.setText(item.name);
            itemDesc.setText(item.input_desc);
        }

        return view;
    }

}
