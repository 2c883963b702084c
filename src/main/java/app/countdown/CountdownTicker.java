/*
 * Counts down in one-second steps for a BannerCountdownTimer owner, writing whole seconds left
 * into the owner's text view on each tick. At finish it reads the owner's listener as a
 * SignalRegistry and acts according to its kind.
 */
package app.countdown;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.banner.BannerAdManager;
import app.banner.SignalRegistry;
import grant.custom.ads.FullScreenAdsActivity;

import java.util.ArrayList;

public final class CountdownTicker extends CountDownTimer {
    public final BannerCountdownTimer owner;

    public CountdownTicker(BannerCountdownTimer owner, long durationMs) {
        // Ticks every 1000 ms, so onTick fires about once per second.
        super(durationMs, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        CountdownListener listener = this.owner.listener;
        if (listener != null) {
            SignalRegistry registry = (SignalRegistry) listener;
            int kind = registry.kind;
            Object listeners = registry.listeners;
            // Kind 0 holds a BannerAdManager; any other kind holds a FullScreenAdsActivity whose
            // close view replaces the timer view.
            switch (kind) {
                case 0: {
                    BannerAdManager bannerAdManager = (BannerAdManager) listeners;
                    ArrayList cache = bannerAdManager.ads;
                    // A null list or fewer than two cached ads, say one, leaves the banner
                    // unshown.
                    if (cache != null && cache.size() >= 2) {
                        bannerAdManager.showBanner();
                    }
                    return;
                }
                default: {
                    FullScreenAdsActivity activity = (FullScreenAdsActivity) listeners;
                    activity.closeView.setVisibility(View.VISIBLE);
                    activity.timerView.setVisibility(View.GONE);
                    activity.countdownFinished = true;
                }
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates: 4999 ms left shows 4.
        long secondsLeft = millisUntilFinished / ((long) 1000);
        TextView timerText = this.owner.timerText;
        if (timerText != null) {
            timerText.setText(String.valueOf(secondsLeft));
        }
    }
}
