package app.wifi.billing;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import ads.ClickListener;
import grant.app.revenue.AdMobInAppBillingActivity;
import logging.BillingLogs;
import rating.RateDialogListener;
import util.PreferenceHelper;
import web.WebViewController;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Runnable that performs one of several unrelated actions chosen by kind; first and second are
 * cast per case, so callers must pass the types that case expects or run() throws
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    // Selects which action run() performs.
    public final int kind;

    public DispatchRunnable(Object secondValue, Object firstValue, int kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                BillingClientImpl productClient = (BillingClientImpl)this.second;
                ProductDetailsCallback productCallback = (ProductDetailsCallback)this.first;
                // Timeout path: logs the timeout first, then hands the callback an empty list so
                // it never receives null.
                productClient.logger.log(BillingLogs.create(24, 7, BillingConstants.SERVICE_TIMEOUT));
                productCallback.onProductDetailsResponse(BillingConstants.SERVICE_TIMEOUT, new ArrayList<>());
                return;
            case 1:
                BillingClientImpl acknowledgeClient = (BillingClientImpl)this.second;
                AcknowledgePurchaseListener acknowledgeListener = (AcknowledgePurchaseListener)this.first;
                acknowledgeClient.logger.log(BillingLogs.create(24, 3, BillingConstants.SERVICE_TIMEOUT));
                acknowledgeListener.onAcknowledgePurchaseResponse(BillingConstants.SERVICE_TIMEOUT);
                return;
            case 2:
                BillingClientImpl purchasesClient = (BillingClientImpl)this.second;
                DispatchListener purchasesListener = (DispatchListener)this.first;
                purchasesClient.logger.log(BillingLogs.create(24, 9, BillingConstants.SERVICE_TIMEOUT));
                // Same timeout handling for a purchases query, reporting an empty result.
                purchasesListener.onPurchasesResult(BillingConstants.SERVICE_TIMEOUT, zzu.zzk());
                return;
            case 3:
                Future future = (Future)this.second;
                Runnable onTimeout = (Runnable)this.first;
                // Only cancels work still running; a task that already finished or was cancelled
                // is left alone and onTimeout is not called.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    // onTimeout is optional; a null value means cancellation happens silently
                    // apart from the log line.
                    if (onTimeout != null) {
                        onTimeout.run();
                        return;
                    }
                }

                return;
            case 4:
                BillingClientImpl client = (BillingClientImpl)this.second;
                BillingResult result = (BillingResult)this.first;
                // The listener may be unset; in that case the result is dropped and only a log
                // line records it.
                if (((BroadcastManager)client.broadcastHolder.manager).listener != null) {
                    ((BroadcastManager)client.broadcastHolder.manager).listener.onPurchasesUpdated(result, null);
                    return;
                }

                zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            case 5:
                ((WebView)this.second).destroy();
                return;
            case 6:
                ((com.unity3d.scar.adapter.common.g_2)this.first).c.a((Activity)this.second);
                return;
            case 7:
                RateDialogListener rateListener = (RateDialogListener)this.first;
                ((View)this.second).setVisibility(0);
                PreferenceHelper.rateApp(rateListener.context);
                // Without an editor the "dontshowagain" flag is not saved.
                if (rateListener.editor != null) {
                    rateListener.editor.putBoolean("dontshowagain", true);
                    rateListener.editor.commit();
                }

                rateListener.owner.dialog.dismiss();
                return;
            case 8:
                ((View)this.second).setVisibility(0);
                AdMobInAppBillingActivity activity = (AdMobInAppBillingActivity) ((ClickListener) this.first).target;
                // A null connector makes the click do nothing beyond showing the view.
                if (activity.iapConnector != null) {
                    activity.iapConnector.purchase(activity, "grant.code.scanner.remove_ads",null,null);
                }
                return;
            // Every kind above 8 lands here and finishes the activity.
            default:
                ((View)this.second).setVisibility(0);
                AdMobInAppBillingActivity activity1 = (AdMobInAppBillingActivity)((ClickListener)this.first).target;
                activity1.finish();
        }
    }

    /**
     * Same as the first constructor, but the argument order is first then second.
     */
    public DispatchRunnable(Object firstValue, KeyEvent.Callback secondValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Builds kind 5, which destroys the controller's web view when run.
     */
    public DispatchRunnable(WebViewController controller) {
        this.kind = 5;
        this.first = controller;
        this.second = controller.webView;
    }
}
