/*
 * Gives typed access to the three TextViews of the scanner_type layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout, attach it only on request, and pass
 * the root to bind. bind looks up continuous_scan, single_scan and title in that order. It throws
 * a NullPointerException naming the first ID that is absent, and otherwise casts the root and
 * builds the binding.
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

public final class ScannerTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView continuousScan;

    @NonNull
    public final TextView singleScan;

    @NonNull
    public final TextView title;

    /**
     * Only bind constructs this, after all three lookups return non-null views.
     */
    private ScannerTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView continuousScan,
            @NonNull TextView singleScan, @NonNull TextView title) {
        this.rootView = rootView;
        this.continuousScan = continuousScan;
        this.singleScan = singleScan;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's layout params only. Adding the root to the parent is
        // the separate step below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.scanner_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScannerTypeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        missingId: {
            // Because id is set before each search, a break leaves it naming the failed lookup. If
            // single_scan is missing, for example, the error names single_scan and title is never
            // checked.
            id = R.id.continuous_scan;
            TextView continuousScan = ViewBindings.findChildViewById(rootView, id);
            if (continuousScan == null) {
                break missingId;
            }

            id = R.id.single_scan;
            TextView singleScan = ViewBindings.findChildViewById(rootView, id);
            if (singleScan == null) {
                break missingId;
            }

            id = R.id.title;
            // R.id.title is also bound in the share_dialog layout. This lookup searches only below
            // this root, so the two layouts do not interfere.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a non-RelativeLayout
            // root throws ClassCastException only at this point.
            return new ScannerTypeBinding((RelativeLayout) rootView, continuousScan, singleScan, title);
        }
        // Reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
