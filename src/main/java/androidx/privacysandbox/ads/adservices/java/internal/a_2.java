package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import core.BillingOutcome;
import app.wifi.billing.ProductDetailsListener;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.limurse.iap.BillingService;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.internal.r7;

import java.util.ArrayList;
import java.util.Map;

import kotlinx.coroutines.Deferred;

import ads.ConsentFormListener;
import purchases.PurchaseHistory;

/**
 * Shared callback object; {@code type} selects the variant for callbacks that have more than one.
 */
public final class a_2
    implements CallbackToFutureAdapter.Resolver,
        SynchronizationGuard.CriticalSection,
        ProductDetailsListener,
        r7,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
  /**
   * Only execute() reads this; every other callback ignores it, so one instance serves one
   * interface role at a time.
   */
  public final int type;
  public final Object target;
  public final Object argument;

  /**
   * target and argument are cast per callback, so the caller must pair them with the method that
   * will fire: a wrong pairing fails with ClassCastException at callback time, not here.
   */
  public a_2(Object target, Object argument, int type) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object a(Object input) {
    // input is cast to Boolean, so a null input reaches BannerStandard.b as null rather than
    // false.
    return BannerStandard.b((BannerStandard) this.target, (String) this.argument, (Boolean) input);
  }

  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    // Returns the adapter's tag; the completer must be resolved by CoroutineAdapterKt.a or the
    // future never completes.
    return CoroutineAdapterKt.a((Deferred) this.target, this.argument, completer);
  }

  public final void acknowledgePurchase(BillingOutcome billingResult, String message) {
    BillingService.g((BillingService) this.target, (Purchase) this.argument, billingResult, message);
  }

  @Override
  public final Object execute() {
    // Type 1 runs the Iterable variant; any other value, including 0, falls through to the Map
    // variant.
    int kind = this.type;
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      case 1:
        return Uploader.g((Uploader) target, (Iterable) argument);
      default:
        return Uploader.c((Uploader) target, (Map) argument);
    }
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    Activity activity = (Activity) this.target;
    androidx.constraintlayout.core.state.a_2 consentCallback =
        (androidx.constraintlayout.core.state.a_2) this.argument;
    // Runs only after consent info updated successfully; the form is loaded and shown only when
    // UMP says it is required.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(consentCallback));
  }

  @Override
  public final void handlePurchases(BillingOutcome billingResult, ArrayList list) {
    // argument must be a PurchaseHistory here, unlike acknowledgePurchase which expects a
    // Purchase.
    BillingService.f((BillingService) this.target, (PurchaseHistory) this.argument, billingResult, list);
  }
}
