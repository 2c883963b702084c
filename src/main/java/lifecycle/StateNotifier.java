/*
 * StateListener that, on each move into the foreground, records the time and, when notifyEnabled
 * is set, gives every tracked view's sink a copy of that time.
 */
package lifecycle;

import java.util.Date;

import support.ActionOption;
import tracking.TrackedView;

public final class StateNotifier implements StateListener {

    /**
     * Shared instance built with a new LifecycleTracker of its own.
     */
    public static final StateNotifier DEFAULT = new StateNotifier(new LifecycleTracker());

    public final ActionOption timer;
    public final LifecycleTracker tracker;
    public boolean foreground;
    public boolean notifyEnabled;
    public Date lastUpdate;

    public StateNotifier(LifecycleTracker tracker) {
        this.timer = new ActionOption(9);
        this.tracker = tracker;
    }

    @Override
    public final void onStateChanged(boolean isForegrounded) {
        // Only act on a transition into the foreground
        if (!foreground && isForegrounded) {
            Date now = new Date();
            // The timestamp only moves forward; a clock equal to or behind lastUpdate leaves it
            // unchanged and skips notification.
            if (lastUpdate == null || now.after(lastUpdate)) {
                lastUpdate = now;
                if (notifyEnabled) {
                    for (TrackedView view : ViewRegistry.INSTANCE.getTrackedViews()) {
                        // Each sink gets its own clone, so no sink can alter lastUpdate or another
                        // sink's date.
                        view.sink.setTimestamp(lastUpdate != null ? (Date) lastUpdate.clone() : null);
                    }
                }
            }
        }
        // Updated on every call so that the next false-to-true change is detected.
        foreground = isForegrounded;
    }

}
