/*
 * Performs one of three UI follow-ups chosen by kind, each first making the view in second
 * visible. Kind 7 opens the store listing from a rating prompt, saves a flag so it is not shown
 * again and dismisses its dialog. Kind 8 starts a purchase of the remove-ads product. Any other
 * kind finishes the activity.
 */
package app.wifi.billing;

import android.view.KeyEvent;
import android.view.View;

import ads.ClickListener;
import grant.app.revenue.AdMobInAppBillingActivity;
import app.prefs.PreferenceHelper;
import helpers.RatingImageClickListener;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    // Selects which action run() performs.
    public final int kind;

    /**
     * Parameter order here is second, then first, then kind; the other constructor takes first
     * before second.
     */
    public DispatchRunnable(Object secondValue, Object firstValue, int kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 7:
                RatingImageClickListener rateListener = (RatingImageClickListener)this.first;
                ((View)this.second).setVisibility(View.VISIBLE);
                PreferenceHelper.openStoreListing(rateListener.context);
                // Without an editor the flag is not saved, but the dialog is still dismissed.
                if (rateListener.editor != null) {
                    rateListener.editor.putBoolean("dontshowagain", true);
                    rateListener.editor.commit();
                }

                rateListener.owner.dialog.dismiss();
                return;
            case 8:
                ((View)this.second).setVisibility(0);
                AdMobInAppBillingActivity activity = (AdMobInAppBillingActivity) ((ClickListener) this.first).target;
                // With no connector, the tap only shows the view.
                if (activity.iapConnector != null) {
                    activity.iapConnector.purchase(activity, "grant.code.scanner.remove_ads",null,null);
                }
                return;
            default:
                ((View)this.second).setVisibility(0);
                AdMobInAppBillingActivity activity1 = (AdMobInAppBillingActivity)((ClickListener)this.first).target;
                activity1.finish();
        }
    }

    public DispatchRunnable(Object firstValue, KeyEvent.Callback secondValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }
}
