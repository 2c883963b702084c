/*
 * Holds the listener, ticker and text view that CountdownTicker reads on each tick and at finish.
 */
package app.countdown;

import android.widget.TextView;

import app.banner.SignalRegistry;

public final class BannerCountdownTimer {
    public final CountdownListener listener;
    public CountdownTicker timer;
    public TextView timerText;

    public BannerCountdownTimer(long durationMs, SignalRegistry listener) {
        this.listener = listener;
    }
}
