/*
 * Wraps the settings screen's layout, exposing its beep and vibrate switches, their text views, a
 * title text and two layout containers. inflate creates the tree and passes it to bind, or a
 * caller binds an existing tree directly. bind resolves the seven children in a fixed order and
 * builds the holder only when none is missing. A missing child ends in an exception naming its id.
 * The root view must be a RelativeLayout.
 */
package grant.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import grant.code.scanner.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private, reachable through getRoot; the public fields all sit below it in the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final SwitchCompat beep;

  @NonNull
  public final TextView beepText;

  @NonNull
  public final TextView title2;

  @NonNull
  public final SwitchCompat vibrate;

  @NonNull
  public final TextView vibrateText;

  /**
   * Private, so a holder exists only after bind has found all seven views.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout adSpace, @NonNull SwitchCompat beep, @NonNull TextView beepText,
      @NonNull TextView title2, @NonNull SwitchCompat vibrate, @NonNull TextView vibrateText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.beep = beep;
    this.beepText = beepText;
    this.title2 = title2;
    this.vibrate = vibrate;
    this.vibrateText = vibrateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is always the layout root; a
    // given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On a failed lookup, the break leaves id holding that view's id. If beep_text is missing, for
    // instance, the message names beep_text and title2, vibrate and vibrate_text are not searched.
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

      id = R.id.beep;
      SwitchCompat beep = ViewBindings.findChildViewById(rootView, id);
      if (beep == null) {
        break missingId;
      }

      id = R.id.beep_text;
      TextView beepText = ViewBindings.findChildViewById(rootView, id);
      if (beepText == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.vibrate;
      SwitchCompat vibrate = ViewBindings.findChildViewById(rootView, id);
      if (vibrate == null) {
        break missingId;
      }

      id = R.id.vibrate_text;
      TextView vibrateText = ViewBindings.findChildViewById(rootView, id);
      if (vibrateText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ActivitySettingsBinding((RelativeLayout) rootView, adLayout, adSpace, beep,
          beepText, title2, vibrate, vibrateText);
    }
    // getResourceName maps the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
