/*
 * Adds the same pixel gap on all four sides of every RecyclerView item, taken either from a
 * dimension resource or from a raw pixel count.
 */
package grant.code.scanner.utility;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        // getDimensionPixelSize rounds a non-zero size to at least 1 pixel.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring offsets add up, so an offset of 8 gives 16 pixels between adjacent items
        // but only 8 at the list edges.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
