/*
 * Gives typed access to the views of the history_list layout, whose root is a RelativeLayout.
 * Either inflate overload builds the layout, adds it to a parent only when asked, and then hands
 * the root to bind. bind finds eight children by ID in a fixed order and fails on the first one
 * that is absent. bind can also be called alone on a view inflated elsewhere. Once built, the
 * binding only holds references and never looks views up again.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class HistoryListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView format;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final CheckBox imageCheckbox;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout linearSelect;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView note;

    /**
     * Same object as the root view, because bind casts the root itself instead of finding a child
     * for it.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    /**
     * Private, so bind is the only caller, and it passes each reference only after that
     * reference's null check; this is what lets every field be marked non-null.
     */
    private HistoryListBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
            @NonNull TextView format, @NonNull ImageView historyIcon,
            @NonNull CheckBox imageCheckbox, @NonNull LinearLayout linear,
            @NonNull LinearLayout linearSelect, @NonNull TextView message, @NonNull TextView note,
            @NonNull RelativeLayout parentLayout) {
        this.rootView = rootView;
        this.date = date;
        this.format = format;
        this.historyIcon = historyIcon;
        this.imageCheckbox = imageCheckbox;
        this.linear = linear;
        this.linearSelect = linearSelect;
        this.message = message;
        this.note = note;
        this.parentLayout = parentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, so
        // the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build the root's layout params against it. False
        // keeps the inflater from attaching the root, so attaching happens only in the step below.
        View root = inflater.inflate(R.layout.history_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must pass a non-null parent, since addView is
            // called on it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Lookups run in the order written, so id names the first absent view and later IDs are
        // never checked. For example, if date is found but format is not, the break leaves id
        // equal to R.id.format.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.format;
            TextView format = ViewBindings.findChildViewById(rootView, id);
            if (format == null) {
                break missingId;
            }

            id = R.id.history_icon;
            ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.image_checkbox;
            CheckBox imageCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (imageCheckbox == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.linear_select;
            LinearLayout linearSelect = ViewBindings.findChildViewById(rootView, id);
            if (linearSelect == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            // No lookup here. A root that is not a RelativeLayout fails at this cast with
            // ClassCastException, not with the missing-view error.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            return new HistoryListBinding((RelativeLayout) rootView, date, format, historyIcon,
                    imageCheckbox, linear, linearSelect, message, note, parentLayout);
        }
        // This line is reached only by a break. getResourceName turns the int ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
