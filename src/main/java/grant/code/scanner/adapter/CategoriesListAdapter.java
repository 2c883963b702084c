/*
 * Binds a list of Categories to RecyclerView rows, each showing a name and an icon resource. Taps
 * on a row's icon area or its name go to the ClickListener supplied by the owner, along with the
 * row position and the tapped view.
 */
package grant.code.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import grant.code.scanner.R;
import grant.code.scanner.model.Categories;

import java.util.ArrayList;

public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and assigned once in the constructor; getItemCount treats a null list as empty.
     */
    public ArrayList<Categories> categoryList = null;
    public ClickListener clickListener;

    public CategoriesListAdapter(Context mContext, ArrayList<Categories> catList, ClickListener clickListener) {
        this.context = mContext;
        this.categoryList = catList;
        this.clickListener = clickListener;
    }

    @Override
    public CategoriesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories, parent, false);
        return new CategoriesListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriesListAdapter.ViewHolder vh, final int position) {
        // Any failure while binding, such as an invalid icon resource id, is only logged, and the
        // row keeps whatever it showed before.
        try {
            vh.tvVideoSiteName.setText(categoryList.get(position).getCategoryName());
            vh.ivVideoSiteIcon.setImageResource(categoryList.get(position).getIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvVideoSiteName;
        public ImageView ivVideoSiteIcon;
        private LinearLayout layoutIcon;

        public ViewHolder(View v) {
            super(v);
            layoutIcon = v.findViewById(R.id.layoutIcon);
            tvVideoSiteName = v.findViewById(R.id.tvVideoSiteName);
            ivVideoSiteIcon = v.findViewById(R.id.ivVideoSiteIcon);
            // Only the icon container and the name text are clickable. Both route to onClick,
            // which reports the layout position at the moment of the tap.
            layoutIcon.setOnClickListener(this);
            tvVideoSiteName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getLayoutPosition(), view);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
