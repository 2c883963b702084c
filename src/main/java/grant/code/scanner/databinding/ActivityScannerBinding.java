/*
 * Wraps the scanner screen's layout, giving typed access to its barcode view, its three floating
 * buttons and its layout containers. inflate builds the view tree and hands it to bind; bind can
 * also be called on a tree inflated elsewhere. bind finds each required child by id in a fixed
 * order and builds the holder only when all are present. Otherwise it throws, naming the first id
 * it failed to find. The root has to be a RelativeLayout.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import grant.code.scanner.R;

public final class ActivityScannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are descendants of this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final DecoratedBarcodeView barcodeScannerView;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton flash;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FloatingActionButton gallery;

  /**
   * Private, so instances are built only by bind, once every lookup has succeeded.
   */
  private ActivityScannerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout adSpace, @NonNull DecoratedBarcodeView barcodeScannerView,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton flash,
      @NonNull LinearLayout footer, @NonNull FloatingActionButton gallery) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.barcodeScannerView = barcodeScannerView;
    this.camera = camera;
    this.flash = flash;
    this.footer = footer;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so this returns the inflated root rather than the
    // parent; the parent is only used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if flash is missing,
    // camera was already found, id is R.id.flash, and footer and gallery are skipped.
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

      id = R.id.barcode_scanner_view;
      DecoratedBarcodeView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.flash;
      FloatingActionButton flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gallery;
      FloatingActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityScannerBinding((RelativeLayout) rootView, adLayout, adSpace,
          barcodeScannerView, camera, flash, footer, gallery);
    }
    // Only reached through a break; the resource name makes the exception message readable instead
    // of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
