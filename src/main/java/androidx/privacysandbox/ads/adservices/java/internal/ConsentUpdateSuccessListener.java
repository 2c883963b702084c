package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.ConsentFormListener;

/**
 * The consent update's success callback (AdsManager passes type 6): shows the consent form if needed.
 */
public final class ConsentUpdateSuccessListener
    implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
  /**
   * The consent callback does not read it.
   */
  public final int type;
  public final Object target;
  public final Object argument;

  /**
   * target and argument are cast per callback, so the caller must pair them with the method that
   * will fire: a wrong pairing fails with ClassCastException at callback time, not here.
   */
  public ConsentUpdateSuccessListener(Object target, Object argument, int type) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    Activity activity = (Activity) this.target;
    androidx.constraintlayout.core.state.ResultCallback adsHolder =
        (androidx.constraintlayout.core.state.ResultCallback) this.argument;
    // Runs only after consent info updated successfully; the form is loaded and shown only when
    // UMP says it is required.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(adsHolder));
  }
}
