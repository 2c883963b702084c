/*
 * Gives typed access to the views of the activity_enter_geo_details_for_qr_and_barcode layout, a
 * RelativeLayout root plus twelve children that include three EditText inputs. inflate creates the
 * view tree and passes its root to bind; bind can also be called directly on a root that was
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds the binding only
 * when none is missing, so an instance never holds a null field. Otherwise it throws, naming the
 * first id it could not find.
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

public final class ActivityEnterGeoDetailsForQrAndBarcodeBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned once from a view bind confirmed present, so it is non-null for the binding's life;
   * every child field works the same way.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  /**
   * etLatitude, etLongitude and etQuery are the inputs specific to this layout, and bind requires
   * all three.
   */
  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout layoutCategoryInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * An ImageView despite its tv prefix, matching the type requested in bind.
   */
  @NonNull
  public final ImageView tvCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind, after all its null checks, is the only caller.
   */
  private ActivityEnterGeoDetailsForQrAndBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout adSpace,
      @NonNull EditText etLatitude, @NonNull EditText etLongitude, @NonNull EditText etQuery,
      @NonNull ImageView ivBack, @NonNull ImageView ivDone,
      @NonNull LinearLayout layoutCategoryInfo, @NonNull Toolbar toolbar,
      @NonNull ImageView tvCategoryIcon, @NonNull TextView tvCategoryName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etQuery = etQuery;
    this.ivBack = ivBack;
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
    // The same view bind was given, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityEnterGeoDetailsForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root returns detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterGeoDetailsForQrAndBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself; a given parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_enter_geo_details_for_qr_and_barcode, parent, false);
    // Attaching is manual, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws the root may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterGeoDetailsForQrAndBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checked in written order: with etLongitude and etQuery both absent, the break comes at
    // etLongitude and only that id is named.
    missingId: {
      id = R.id.ad_layout;
      // A null here means no view under rootView carries the id, which is what each following
      // check tests.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_space;
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.etLatitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.etLongitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.etQuery;
      EditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown after all
      // lookups succeeded.
      return new ActivityEnterGeoDetailsForQrAndBarcodeBinding((RelativeLayout) rootView, adLayout,
          adSpace, etLatitude, etLongitude, etQuery, ivBack, ivDone, layoutCategoryInfo, toolbar,
          tvCategoryIcon, tvCategoryName, tvTitle);
    }
    // Renders the id left at the break as "package:id/name", e.g. ending in "id/etLongitude".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; any missing child ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
