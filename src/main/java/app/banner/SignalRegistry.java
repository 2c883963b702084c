/*
 * TimerCallback holding an object and a kind: showBanner passes its manager with kind 0, and the
 * no-argument form creates kind 3 with an ordered listener set.
 */
package app.banner;

import java.util.LinkedHashSet;
import java.util.Set;

import app.signals.SignalListener;
import app.timer.TimerCallback;

public final class SignalRegistry implements TimerCallback {
    public final Object object;
    public final int kind;

    public SignalRegistry(Object object, int kind) {
        this.kind = kind;
        this.object = object;
    }
    public SignalRegistry() {
        this.kind = 3;
        this.object = new LinkedHashSet();
    }

    /**
     * Casts object to Set, so this works only for the no-argument form.
     */
    public synchronized void removeListener(SignalListener listener) {
        ((Set)this.object).remove(listener);
    }

}
