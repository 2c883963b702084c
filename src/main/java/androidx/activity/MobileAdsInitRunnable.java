package androidx.activity;

import com.google.android.gms.ads.MobileAds;

import ads.AdMobController;
import ads.AdsInitListener;

/**
 * Shared Runnable; mode selects the variant. Mode 17: AdsManager runs it on a worker thread to
 * initialise the AdMob SDK for the controller's activity.
 */
public final class MobileAdsInitRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public MobileAdsInitRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 17:
                MobileAds.initialize(((AdMobController) target).activity, new AdsInitListener());
                break;
        }
    }
}
