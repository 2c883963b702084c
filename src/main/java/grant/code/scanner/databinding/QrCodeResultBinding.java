/*
 * Gives typed access to the views of the qr_code_result layout, whose root is a ScrollView. It has
 * sixteen required children: three LinearLayouts, ten Material FloatingActionButtons, two
 * TextViews and one ImageView. Both inflate overloads end in bind. bind looks up each child in the
 * order the fields are declared and stops at the first absent one with a NullPointerException
 * naming that ID. The root is cast only when the binding is constructed, after every lookup has
 * passed. Callers then use the public fields directly; nothing in the class changes after
 * construction.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import grant.code.scanner.R;

public final class QrCodeResultBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final LinearLayout adSpace;

    @NonNull
    public final FloatingActionButton floatBtnAddContact;

    @NonNull
    public final FloatingActionButton floatBtnCalendar;

    @NonNull
    public final FloatingActionButton floatBtnCall;

    @NonNull
    public final FloatingActionButton floatBtnConnect;

    @NonNull
    public final FloatingActionButton floatBtnCopy;

    @NonNull
    public final FloatingActionButton floatBtnDirection;

    @NonNull
    public final FloatingActionButton floatBtnEmail;

    @NonNull
    public final FloatingActionButton floatBtnInternet;

    @NonNull
    public final FloatingActionButton floatBtnMap;

    @NonNull
    public final FloatingActionButton floatBtnSMS;

    @NonNull
    public final LinearLayout layoutHashTags;

    @NonNull
    public final TextView outputFormat;

    @NonNull
    public final ImageView outputImage;

    @NonNull
    public final TextView outputText;

    /**
     * Private, so each instance comes from bind with all sixteen children already checked as
     * non-null.
     */
    private QrCodeResultBinding(@NonNull ScrollView rootView, @NonNull LinearLayout adLayout,
            @NonNull LinearLayout adSpace, @NonNull FloatingActionButton floatBtnAddContact,
            @NonNull FloatingActionButton floatBtnCalendar,
            @NonNull FloatingActionButton floatBtnCall,
            @NonNull FloatingActionButton floatBtnConnect,
            @NonNull FloatingActionButton floatBtnCopy,
            @NonNull FloatingActionButton floatBtnDirection,
            @NonNull FloatingActionButton floatBtnEmail,
            @NonNull FloatingActionButton floatBtnInternet, @NonNull FloatingActionButton floatBtnMap,
            @NonNull FloatingActionButton floatBtnSMS, @NonNull LinearLayout layoutHashTags,
            @NonNull TextView outputFormat, @NonNull ImageView outputImage,
            @NonNull TextView outputText) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.adSpace = adSpace;
        this.floatBtnAddContact = floatBtnAddContact;
        this.floatBtnCalendar = floatBtnCalendar;
        this.floatBtnCall = floatBtnCall;
        this.floatBtnConnect = floatBtnConnect;
        this.floatBtnCopy = floatBtnCopy;
        this.floatBtnDirection = floatBtnDirection;
        this.floatBtnEmail = floatBtnEmail;
        this.floatBtnInternet = floatBtnInternet;
        this.floatBtnMap = floatBtnMap;
        this.floatBtnSMS = floatBtnSMS;
        this.layoutHashTags = layoutHashTags;
        this.outputFormat = outputFormat;
        this.outputImage = outputImage;
        this.outputText = outputText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Narrows ViewBinding.getRoot to ScrollView, so callers get ScrollView methods without a
        // cast.
        return rootView;
    }

    @NonNull
    public static QrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its layout_* attributes have no
        // container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the step below and runs only when asked.
        View root = inflater.inflate(R.layout.qr_code_result, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true reaches addView on null, so callers asking to
            // attach must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeResultBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Each step sets id before searching, so after a break id holds the ID that was not found.
        // For example, if the ten buttons exist but layoutHashTags does not, the error names
        // layoutHashTags, and the output views are never looked up.
        missingId: {
            id = R.id.ad_layout;
            LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ad_space;
            LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
            if (adSpace == null) {
                break missingId;
            }

            id = R.id.floatBtnAddContact;
            // findChildViewById returns its generic type, so the cast happens at this assignment.
            // A view under this ID that is not a FloatingActionButton throws ClassCastException
            // here rather than the missing-view error.
            FloatingActionButton floatBtnAddContact = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnAddContact == null) {
                break missingId;
            }

            id = R.id.floatBtnCalendar;
            FloatingActionButton floatBtnCalendar = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnCalendar == null) {
                break missingId;
            }

            id = R.id.floatBtnCall;
            FloatingActionButton floatBtnCall = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnCall == null) {
                break missingId;
            }

            id = R.id.floatBtnConnect;
            FloatingActionButton floatBtnConnect = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnConnect == null) {
                break missingId;
            }

            id = R.id.floatBtnCopy;
            FloatingActionButton floatBtnCopy = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnCopy == null) {
                break missingId;
            }

            id = R.id.floatBtnDirection;
            FloatingActionButton floatBtnDirection = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnDirection == null) {
                break missingId;
            }

            id = R.id.floatBtnEmail;
            FloatingActionButton floatBtnEmail = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnEmail == null) {
                break missingId;
            }

            id = R.id.floatBtnInternet;
            FloatingActionButton floatBtnInternet = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnInternet == null) {
                break missingId;
            }

            id = R.id.floatBtnMap;
            FloatingActionButton floatBtnMap = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnMap == null) {
                break missingId;
            }

            id = R.id.floatBtnSMS;
            FloatingActionButton floatBtnSMS = ViewBindings.findChildViewById(rootView, id);
            if (floatBtnSMS == null) {
                break missingId;
            }

            id = R.id.layoutHashTags;
            LinearLayout layoutHashTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutHashTags == null) {
                break missingId;
            }

            id = R.id.output_format;
            // R.id.output_format is bound as a Spinner in the share_dialog binding. Lookups stay
            // inside this root, so only this layout's view under that ID must be a TextView.
            TextView outputFormat = ViewBindings.findChildViewById(rootView, id);
            if (outputFormat == null) {
                break missingId;
            }

            id = R.id.output_image;
            ImageView outputImage = ViewBindings.findChildViewById(rootView, id);
            if (outputImage == null) {
                break missingId;
            }

            id = R.id.output_text;
            TextView outputText = ViewBindings.findChildViewById(rootView, id);
            if (outputText == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ScrollView surfaces as
            // ClassCastException only after all sixteen IDs are found.
            return new QrCodeResultBinding((ScrollView) rootView, adLayout, adSpace,
                    floatBtnAddContact, floatBtnCalendar, floatBtnCall, floatBtnConnect, floatBtnCopy,
                    floatBtnDirection, floatBtnEmail, floatBtnInternet, floatBtnMap, floatBtnSMS,
                    layoutHashTags, outputFormat, outputImage, outputText);
        }
        // getResourceName gives the full package:type/entry name of the failed ID, so the message
        // names the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
