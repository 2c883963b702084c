/*
 * Binds the activity_enter_details_social_media_for_qr_and_barcode layout: a RelativeLayout root
 * plus fifteen typed child views, held in public final fields. The two inflate overloads inflate
 * the layout, optionally attach it to a parent and then hand the root to bind; bind can also be
 * called directly on a root inflated elsewhere. bind resolves each child by id in a fixed order
 * and calls the private constructor only when all fifteen are present, so any instance has every
 * field non-null. On the first absent child it throws, naming that child's resource id.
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

public final class ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot and never exposed as a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child fields are assigned once, only from views bind already checked for null, so reading them
   * needs no null check.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout layoutCategoryInfo;

  /**
   * layoutOptions, tvId and tvUrl are extra compared with the plain details binding, and bind
   * requires them too, so a layout without them cannot be bound here.
   */
  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ImageView even though its name starts with tv, matching the type bind looks up.
   */
  @NonNull
  public final ImageView tvCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout adSpace,
      @NonNull LinearLayout inputLayout, @NonNull EditText inputText, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDone,
      @NonNull LinearLayout layoutCategoryInfo, @NonNull LinearLayout layoutOptions,
      @NonNull Toolbar toolbar, @NonNull ImageView tvCategoryIcon,
      @NonNull TextView tvCategoryName, @NonNull TextView tvId, @NonNull TextView tvTitle,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDone = ivDone;
    this.layoutCategoryInfo = layoutCategoryInfo;
    this.layoutOptions = layoutOptions;
    this.toolbar = toolbar;
    this.tvCategoryIcon = tvCategoryIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvId = tvId;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the root exactly as bind received and cast it.
    return rootView;
  }

  @NonNull
  public static ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent; the
    // parent, if given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_enter_details_social_media_for_qr_and_barcode, parent, false);
    // Manual attach step; with attachToParent true a null parent cannot take the view, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a failed bind can leave the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks go top to bottom, so with layoutOptions and tvUrl both absent the break comes at
    // layoutOptions and only that id is reported.
    missingId: {
      id = R.id.ad_layout;
      // A null result means no view under rootView has this id; each check below follows the same
      // pattern.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_space;
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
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

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; another root type makes this cast throw
      // ClassCastException after all fifteen lookups passed.
      return new ActivityEnterDetailsSocialMediaForQrAndBarcodeBinding((RelativeLayout) rootView,
          adLayout, adSpace, inputLayout, inputText, ivBack, ivClear, ivDone, layoutCategoryInfo,
          layoutOptions, toolbar, tvCategoryIcon, tvCategoryName, tvId, tvTitle, tvUrl);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as "package:id/name", e.g. ending in "id/tvUrl".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing child always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
