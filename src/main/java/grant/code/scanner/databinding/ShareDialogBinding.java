/*
 * Gives typed access to the views of the share_dialog layout, whose root is a RelativeLayout. It
 * has eleven required children: four TextViews, two AppCompatButtons, an EditText, two Spinners
 * and two LinearLayouts. inflate creates the layout and passes the root to bind. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. Otherwise it casts the root and hands every reference to the private constructor. The
 * fields are final, so a binding always points at the same views it was built with.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView backColor;

    @NonNull
    public final AppCompatButton cancel;

    @NonNull
    public final EditText fileName;

    @NonNull
    public final TextView fontColor;

    @NonNull
    public final Spinner imageSize;

    @NonNull
    public final LinearLayout imageSizeT;

    @NonNull
    public final LinearLayout nameFiled;

    @NonNull
    public final TextView nameT;

    @NonNull
    public final Spinner outputFormat;

    @NonNull
    public final AppCompatButton share;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all eleven references already null-checked.
     */
    private ShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView backColor,
            @NonNull AppCompatButton cancel, @NonNull EditText fileName,
            @NonNull TextView fontColor, @NonNull Spinner imageSize,
            @NonNull LinearLayout imageSizeT, @NonNull LinearLayout nameFiled,
            @NonNull TextView nameT, @NonNull Spinner outputFormat, @NonNull AppCompatButton share,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.backColor = backColor;
        this.cancel = cancel;
        this.fileName = fileName;
        this.fontColor = fontColor;
        this.imageSize = imageSize;
        this.imageSizeT = imageSizeT;
        this.nameFiled = nameFiled;
        this.nameT = nameT;
        this.outputFormat = outputFormat;
        this.share = share;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout rather than View, so callers can use it directly.
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can resolve the root's layout params. Attaching
        // is handled just below so that it happens only on request.
        View root = inflater.inflate(R.layout.share_dialog, parent, false);
        if (attachToParent) {
            // With attachToParent true the caller must supply a non-null parent, since addView is
            // called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Lookups run in field order, and id is set before each one. If back_color and cancel
        // exist but file_name does not, the break leaves id equal to R.id.file_name and the
        // remaining eight IDs are skipped.
        missingId: {
            id = R.id.back_color;
            TextView backColor = ViewBindings.findChildViewById(rootView, id);
            if (backColor == null) {
                break missingId;
            }

            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.file_name;
            EditText fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.font_color;
            TextView fontColor = ViewBindings.findChildViewById(rootView, id);
            if (fontColor == null) {
                break missingId;
            }

            id = R.id.image_size;
            // The generic return is cast at assignment. A view under image_size that is not a
            // Spinner throws ClassCastException here instead of the missing-view error.
            Spinner imageSize = ViewBindings.findChildViewById(rootView, id);
            if (imageSize == null) {
                break missingId;
            }

            id = R.id.image_size_t;
            LinearLayout imageSizeT = ViewBindings.findChildViewById(rootView, id);
            if (imageSizeT == null) {
                break missingId;
            }

            id = R.id.name_filed;
            LinearLayout nameFiled = ViewBindings.findChildViewById(rootView, id);
            if (nameFiled == null) {
                break missingId;
            }

            id = R.id.name_t;
            TextView nameT = ViewBindings.findChildViewById(rootView, id);
            if (nameT == null) {
                break missingId;
            }

            // The qr_code_result binding treats R.id.output_format as a TextView. Lookups search
            // only below this root, so in this layout the view under that ID must be a Spinner.
            id = R.id.output_format;
            Spinner outputFormat = ViewBindings.findChildViewById(rootView, id);
            if (outputFormat == null) {
                break missingId;
            }

            id = R.id.share;
            AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast here, after all eleven lookups, so a root of another type fails
            // with ClassCastException only once every child is present.
            return new ShareDialogBinding((RelativeLayout) rootView, backColor, cancel, fileName,
                    fontColor, imageSize, imageSizeT, nameFiled, nameT, outputFormat, share, title);
        }
        // getResourceName turns the failed int ID into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
