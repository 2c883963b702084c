/*
 * Wraps the views of the activity_enter_details_for_qr_and_barcode layout in one object whose
 * fields give typed access to a RelativeLayout root and twelve child views. Callers either go
 * through the inflate overloads, which inflate the layout and then call bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * object only when every lookup succeeds, so each public field is non-null once an instance
 * exists. If any child is missing, bind throws and never returns a partial binding.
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

public final class ActivityEnterDetailsForQrAndBarcodeBinding implements ViewBinding {
  /**
   * The layout root as handed to bind, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every child field below, this is set once by the constructor after bind found the view,
   * so it stays pointing at the same view object for the binding's whole life.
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

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as an ImageView despite the tv prefix, because the lookup in bind asks for that type.
   */
  @NonNull
  public final ImageView tvCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so bind is the only way to build an instance, which is what guarantees that no
   * argument is null.
   */
  private ActivityEnterDetailsForQrAndBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout adSpace,
      @NonNull LinearLayout inputLayout, @NonNull EditText inputText, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDone,
      @NonNull LinearLayout layoutCategoryInfo, @NonNull Toolbar toolbar,
      @NonNull ImageView tvCategoryIcon, @NonNull TextView tvCategoryName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDone = ivDone;
    this.layoutCategoryInfo = layoutCategoryInfo;
    this.toolbar = toolbar;
    this.tvCategoryIcon = tvCategoryIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object bind received, typed as the RelativeLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivityEnterDetailsForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a parent until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterDetailsForQrAndBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the inflater returns
    // the layout root itself rather than the parent; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_enter_details_for_qr_and_barcode, parent, false);
    // Attaching is done by hand here, so attachToParent true needs a non-null parent or addView
    // cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the same lookups apply whether or not the root now sits in
    // a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterDetailsForQrAndBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order written, so only the first missing id is reported: if both toolbar
    // and tvTitle were absent, the break happens at toolbar and tvTitle is never checked.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // id, which is what each following null check tests.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ActivityEnterDetailsForQrAndBarcodeBinding((RelativeLayout) rootView, adLayout,
          adSpace, inputLayout, inputText, ivBack, ivClear, ivDone, layoutCategoryInfo, toolbar,
          tvCategoryIcon, tvCategoryName, tvTitle);
    }
    // Turns the numeric id left in id into its readable "package:id/name" form, so the toolbar
    // case gives a name ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, so callers never need to check its result for
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
