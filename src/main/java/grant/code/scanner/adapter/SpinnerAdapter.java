/*
 * Adapts a list of Barcode items for a spinner. The closed view and every drop-down row are drawn
 * from the same layout, showing the item's name and input description.
 */
package grant.code.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import grant.code.scanner.R;
import grant.code.scanner.model.Barcode;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<Barcode> {

    public SpinnerAdapter(@NonNull Context context, ArrayList<Barcode> arrayList) {
        // Resource id 0 is passed because initView inflates spinner_list_item itself instead of
        // relying on ArrayAdapter's default inflation.
        super(context, 0, arrayList);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only its two texts are rewritten; a new view is
        // inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_list_item, parent, false);
        }
        TextView codeNameTextView = convertView.findViewById(R.id.code_name);
        TextView itemDesTextView = convertView.findViewById(R.id.item_description);

        Barcode currentItem = getItem(position);
        if (currentItem != null) {
            codeNameTextView.setText(currentItem.name);
            itemDesTextView.setText(currentItem.input_desc);
        }
        return convertView;
    }
}
