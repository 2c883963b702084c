/*
 * Wraps the continuous-scan layout, exposing its barcode view, its camera, flash and gallery
 * buttons, and two layout containers. Callers inflate through inflate, which funnels into bind, or
 * pass an existing tree to bind. bind searches for six children by id in a fixed order and
 * constructs the holder only if all are found. The first missing id is reported in a thrown
 * exception. The layout's root must be a RelativeLayout.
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

public final class ContinuousScanBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; every other field is a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton flash;

  @NonNull
  public final FloatingActionButton gallery;

  /**
   * Private, so instances exist only after bind has resolved all six children.
   */
  private ContinuousScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout adSpace, @NonNull DecoratedBarcodeView barcodeScanner,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton flash,
      @NonNull FloatingActionButton gallery) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.barcodeScanner = barcodeScanner;
    this.camera = camera;
    this.flash = flash;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuousScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuousScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound; a
    // non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.continuous_scan, parent, false);
    if (attachToParent) {
      // Needs parent non-null when attachToParent is true; the call is unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuousScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing view breaks out with id still set to it. For example, if barcode_scanner is
    // absent, the message names it and camera, flash and gallery are never looked up.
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

      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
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

      id = R.id.gallery;
      FloatingActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ContinuousScanBinding((RelativeLayout) rootView, adLayout, adSpace, barcodeScanner,
          camera, flash, gallery);
    }
    // Reached only after a break; turns the numeric id into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
