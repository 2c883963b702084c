/*
 * Wraps the scanned-result screen's layout so callers get typed references to its views instead of
 * searching for each one. A caller either inflates the layout through an inflate overload, which
 * always ends in bind, or passes an already inflated tree straight to bind. bind looks up each
 * required child by id in a fixed order and then builds the immutable holder. The first child it
 * cannot find stops construction with an exception naming that id. The root must be a
 * LinearLayout, and it is exposed both through getRoot and as parentLayout.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import grant.code.scanner.R;

public final class ActivityScannedResultBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same object as parentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton floatBtnCopy;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView outputFormat;

  @NonNull
  public final ImageView outputImage;

  @NonNull
  public final TextView outputText;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityScannedResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout adSpace, @NonNull LinearLayout content,
      @NonNull FloatingActionButton floatBtnCopy, @NonNull TextView label,
      @NonNull ImageView labelIcon, @NonNull TextView outputFormat,
      @NonNull ImageView outputImage, @NonNull TextView outputText,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.content = content;
    this.floatBtnCopy = floatBtnCopy;
    this.label = label;
    this.labelIcon = labelIcon;
    this.outputFormat = outputFormat;
    this.outputImage = outputImage;
    this.outputText = outputText;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only lets the inflater build layout
    // params for the root. Attaching is done separately below, so root is always the layout's own
    // top view and never the parent.
    View root = inflater.inflate(R.layout.activity_scanned_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannedResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // failed. For example, if label is absent, id is R.id.label and the views from label_icon
    // onward are never searched.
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

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.floatBtnCopy;
      FloatingActionButton floatBtnCopy = ViewBindings.findChildViewById(rootView, id);
      if (floatBtnCopy == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.output_format;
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

      // parentLayout has no lookup of its own: the root is cast and reused, so parentLayout and
      // rootView are the same object. This cast and the one below throw ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new ActivityScannedResultBinding((LinearLayout) rootView, adLayout, adSpace, content,
          floatBtnCopy, label, labelIcon, outputFormat, outputImage, outputText, parentLayout);
    }
    // Reached only after a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
