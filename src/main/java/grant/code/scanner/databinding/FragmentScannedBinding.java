/*
 * Wraps the scanned-history layout, exposing its list view and a text view named for an empty
 * history, both under a RelativeLayout root. inflate creates the tree and hands it to bind, and
 * bind also accepts a tree inflated elsewhere. The text is looked up before the list, and the
 * first missing one is named in the thrown exception.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class FragmentScannedBinding implements ViewBinding {
  /**
   * Returned by getRoot; both public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noScannedHistory;

  @NonNull
  public final RecyclerView scannedRecyclerview;

  /**
   * Private; bind calls it only once both views have been found.
   */
  private FragmentScannedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noScannedHistory, @NonNull RecyclerView scannedRecyclerview) {
    this.rootView = rootView;
    this.noScannedHistory = noScannedHistory;
    this.scannedRecyclerview = scannedRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is bound; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.fragment_scanned, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order decides the message: if both views are missing, only no_scanned_history is
    // named, because the first break ends the block.
    missingId: {
      id = R.id.no_scanned_history;
      TextView noScannedHistory = ViewBindings.findChildViewById(rootView, id);
      if (noScannedHistory == null) {
        break missingId;
      }

      id = R.id.scanned_recyclerview;
      RecyclerView scannedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scannedRecyclerview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a RelativeLayout.
      return new FragmentScannedBinding((RelativeLayout) rootView, noScannedHistory,
          scannedRecyclerview);
    }
    // Converts the id left by the failed lookup into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
