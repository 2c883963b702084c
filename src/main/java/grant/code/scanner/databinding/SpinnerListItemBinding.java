/*
 * Gives typed access to the two TextViews of the spinner_list_item layout, whose root is a
 * RelativeLayout. inflate builds the layout, attaches it only on request, and calls bind. bind
 * looks up code_name and then item_description, and throws a NullPointerException naming whichever
 * is missing first. When both are found, bind casts the root and wraps all three views.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class SpinnerListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView codeName;

    @NonNull
    public final TextView itemDescription;

    /**
     * Reached only from bind, after both lookups have passed their null checks.
     */
    private SpinnerListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView codeName,
            @NonNull TextView itemDescription) {
        this.rootView = rootView;
        this.codeName = codeName;
        this.itemDescription = itemDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies the root's layout params. Attaching happens separately below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        missingId: {
            // If both IDs are absent, the error names code_name, since that lookup runs first and
            // breaks before item_description is tried.
            id = R.id.code_name;
            TextView codeName = ViewBindings.findChildViewById(rootView, id);
            if (codeName == null) {
                break missingId;
            }

            id = R.id.item_description;
            TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
            if (itemDescription == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a RelativeLayout throws
            // ClassCastException only after both children are found.
            return new SpinnerListItemBinding((RelativeLayout) rootView, codeName, itemDescription);
        }
        // Reached only by a break. id still holds the ID of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
