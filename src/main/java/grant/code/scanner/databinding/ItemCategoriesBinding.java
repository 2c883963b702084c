/*
 * Gives typed access to the views of the item_categories layout, whose root is a LinearLayout. The
 * inflate overloads create the layout and pass its root to bind. bind casts the root and looks up
 * three children by ID, failing on the first one missing. imageBackground and the root refer to
 * the same view.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class ItemCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout imageBackground;

    @NonNull
    public final ImageView ivVideoSiteIcon;

    @NonNull
    public final LinearLayout layoutIcon;

    @NonNull
    public final TextView tvVideoSiteName;

    /**
     * Only bind calls this, and only after all three lookups return non-null views.
     */
    private ItemCategoriesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout imageBackground, @NonNull ImageView ivVideoSiteIcon,
            @NonNull LinearLayout layoutIcon, @NonNull TextView tvVideoSiteName) {
        this.rootView = rootView;
        this.imageBackground = imageBackground;
        this.ivVideoSiteIcon = ivVideoSiteIcon;
        this.layoutIcon = layoutIcon;
        this.tvVideoSiteName = tvVideoSiteName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout rather than View, so callers can use LinearLayout methods without
        // a cast.
        return rootView;
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root. Attaching is done separately below, so
        // it happens only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoriesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        missingId: {
            // Taken from the root instead of found by ID, this cast is the first step that can
            // fail. A root that is not a LinearLayout throws ClassCastException before any ID is
            // checked.
            LinearLayout imageBackground = (LinearLayout) rootView;

            // Lookups run in this order, so if both layoutIcon and tvVideoSiteName are absent, the
            // error names layoutIcon.
            id = R.id.ivVideoSiteIcon;
            ImageView ivVideoSiteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoSiteIcon == null) {
                break missingId;
            }

            id = R.id.layoutIcon;
            LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcon == null) {
                break missingId;
            }

            id = R.id.tvVideoSiteName;
            TextView tvVideoSiteName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSiteName == null) {
                break missingId;
            }

            return new ItemCategoriesBinding((LinearLayout) rootView, imageBackground, ivVideoSiteIcon,
                    layoutIcon, tvVideoSiteName);
        }
        // Reached only by a break, with id still holding the ID of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
