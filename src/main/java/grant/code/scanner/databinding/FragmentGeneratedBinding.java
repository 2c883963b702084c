/*
 * Wraps the generated-history layout, exposing its list view and a text view named for an empty
 * history, both under a RelativeLayout root. inflate builds the tree and passes it to bind, or a
 * caller binds an existing tree directly. bind finds the list first and then the text, and throws
 * naming whichever is missing first.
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

public final class FragmentGeneratedBinding implements ViewBinding {
  /**
   * Returned by getRoot; both public fields sit inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView generatedRecyclerview;

  @NonNull
  public final TextView noGenerateHistory;

  /**
   * Private, so a holder exists only after both lookups in bind succeed.
   */
  private FragmentGeneratedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView generatedRecyclerview, @NonNull TextView noGenerateHistory) {
    this.rootView = rootView;
    this.generatedRecyclerview = generatedRecyclerview;
    this.noGenerateHistory = noGenerateHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_generated, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If generated_recyclerview is missing, id still holds it when the break runs, and
    // no_generate_history is never searched.
    missingId: {
      id = R.id.generated_recyclerview;
      RecyclerView generatedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (generatedRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_generate_history;
      TextView noGenerateHistory = ViewBindings.findChildViewById(rootView, id);
      if (noGenerateHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentGeneratedBinding((RelativeLayout) rootView, generatedRecyclerview,
          noGenerateHistory);
    }
    // Reached only after a break; names the missing id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
