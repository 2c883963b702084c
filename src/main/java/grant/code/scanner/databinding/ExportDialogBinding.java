/*
 * Wraps the export dialog's layout, giving typed access to its file-name and path fields, two
 * spinners, the cancel and export buttons, and its labels and rows. inflate creates the tree and
 * passes it to bind, which can also take a tree built elsewhere. bind resolves thirteen children
 * in a fixed order and builds the holder only when every one is present. Otherwise it throws,
 * naming the first id it could not find. The root must be a RelativeLayout.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class ExportDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; all public fields are views inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backColor;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextView destinationT;

  @NonNull
  public final AppCompatButton export;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final TextView fontColor;

  @NonNull
  public final Spinner imageSize;

  @NonNull
  public final LinearLayout imageSizeT;

  @NonNull
  public final LinearLayout nameT;

  /**
   * This id is also used in the scanned-result layout, where it is a TextView. Each binding looks
   * it up only inside its own tree, so the two do not clash.
   */
  @NonNull
  public final Spinner outputFormat;

  @NonNull
  public final EditText path;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, and only after all thirteen lookups have returned non-null.
   */
  private ExportDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView backColor,
      @NonNull AppCompatButton cancel, @NonNull TextView destinationT,
      @NonNull AppCompatButton export, @NonNull EditText fileName, @NonNull TextView fontColor,
      @NonNull Spinner imageSize, @NonNull LinearLayout imageSizeT, @NonNull LinearLayout nameT,
      @NonNull Spinner outputFormat, @NonNull EditText path, @NonNull TextView pathTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.cancel = cancel;
    this.destinationT = destinationT;
    this.export = export;
    this.fileName = fileName;
    this.fontColor = fontColor;
    this.imageSize = imageSize;
    this.imageSizeT = imageSizeT;
    this.nameT = nameT;
    this.outputFormat = outputFormat;
    this.path = path;
    this.pathTitle = pathTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the dialog view is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the dialog's own root; a supplied parent is
    // used only for the root's layout params.
    View root = inflater.inflate(R.layout.export_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break carries id to the throw below. For example, if image_size_t is missing after the
    // first six views were found, id is R.id.image_size_t and name_t through title are skipped.
    missingId: {
      id = R.id.back_color;
      TextView backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.destination_t;
      TextView destinationT = ViewBindings.findChildViewById(rootView, id);
      if (destinationT == null) {
        break missingId;
      }

      id = R.id.export;
      AppCompatButton export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.file_name;
      EditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.font_color;
      TextView fontColor = ViewBindings.findChildViewById(rootView, id);
      if (fontColor == null) {
        break missingId;
      }

      id = R.id.image_size;
      // The result is cast to the declared type on assignment, so a view with this id but of a
      // different class throws ClassCastException here, not the missing-view exception.
      Spinner imageSize = ViewBindings.findChildViewById(rootView, id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.image_size_t;
      LinearLayout imageSizeT = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeT == null) {
        break missingId;
      }

      id = R.id.name_t;
      LinearLayout nameT = ViewBindings.findChildViewById(rootView, id);
      if (nameT == null) {
        break missingId;
      }

      id = R.id.output_format;
      Spinner outputFormat = ViewBindings.findChildViewById(rootView, id);
      if (outputFormat == null) {
        break missingId;
      }

      id = R.id.path;
      EditText path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the dialog's top view is a RelativeLayout.
      return new ExportDialogBinding((RelativeLayout) rootView, backColor, cancel, destinationT,
          export, fileName, fontColor, imageSize, imageSizeT, nameT, outputFormat, path, pathTitle,
          title);
    }
    // getResourceName converts the id left by the failed lookup into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
