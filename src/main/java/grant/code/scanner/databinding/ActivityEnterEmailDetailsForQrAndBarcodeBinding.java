/*
 * Holds typed references to the views of the activity_enter_email_details_for_qr_and_barcode
 * layout: a RelativeLayout root and thirteen children, three of which are EditText fields. inflate
 * builds the view tree from the layout and passes its root to bind, which can also be used on its
 * own with a root inflated elsewhere. bind fetches each child by id in a set order and constructs
 * the binding only once all are found, so every field of an instance is non-null. A missing child
 * stops bind with an exception naming the first id that was not found.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class ActivityEnterEmailDetailsForQrAndBarcodeBinding implements ViewBinding {
  /**
   * The layout root, stored privately and handed out only by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once from a view bind already found, so it is never null on a built binding; the same
   * holds for each child field.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  /**
   * etBody, etEmail and etSubject take the place of the single inputText of the other detail
   * layouts; all three must exist for bind to succeed.
   */
  @NonNull
  public final EditText etBody;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout layoutCategoryInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as an ImageView despite the tv prefix, since that is the type bind fetches it as.
   */
  @NonNull
  public final ImageView tvCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * tvEmailRequired is a required child like any other: a layout lacking it makes bind throw.
   */
  @NonNull
  public final TextView tvEmailRequired;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which is what ensures all fourteen arguments are non-null.
   */
  private ActivityEnterEmailDetailsForQrAndBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout adSpace, @NonNull EditText etBody,
      @NonNull EditText etEmail, @NonNull EditText etSubject, @NonNull ImageView ivBack,
      @NonNull ImageView ivDone, @NonNull LinearLayout layoutCategoryInfo,
      @NonNull Toolbar toolbar, @NonNull ImageView tvCategoryIcon,
      @NonNull TextView tvCategoryName, @NonNull TextView tvEmailRequired,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.etBody = etBody;
    this.etEmail = etEmail;
    this.etSubject = etSubject;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.layoutCategoryInfo = layoutCategoryInfo;
    this.toolbar = toolbar;
    this.tvCategoryIcon = tvCategoryIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvEmailRequired = tvEmailRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityEnterEmailDetailsForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterEmailDetailsForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a non-null parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_enter_email_details_for_qr_and_barcode, parent, false);
    // Attachment is done separately, so attachToParent true needs a non-null parent to call
    // addView on.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure here leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterEmailDetailsForQrAndBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order matters for reporting: with etEmail and tvEmailRequired both missing, the break
    // happens at etEmail and only that id reaches the message.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById yields null when no view under rootView has the id; each block below
      // repeats this check.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_space;
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.etBody;
      EditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.layoutCategoryInfo;
      LinearLayout layoutCategoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoryIcon;
      ImageView tvCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvEmailRequired;
      TextView tvEmailRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRequired == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException here.
      return new ActivityEnterEmailDetailsForQrAndBarcodeBinding((RelativeLayout) rootView, adLayout,
          adSpace, etBody, etEmail, etSubject, ivBack, ivDone, layoutCategoryInfo, toolbar,
          tvCategoryIcon, tvCategoryName, tvEmailRequired, tvTitle);
    }
    // Converts the id held at the break into a "package:id/name" string, e.g. ending in
    // "id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind can rely on a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
