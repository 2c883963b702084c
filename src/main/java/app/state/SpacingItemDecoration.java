package app.state;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import grant.code.scanner.R;

/**
 * Gives every RecyclerView item the same inset, read once from the dim_5 dimension resource.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.dim_5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // All four sides get the same inset, so adjacent items end up separated by twice the
        // spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
