/*
 * LifecycleTracker that writes each app foreground change into HistoryRepository for the
 * registered views. It reports a focused window when any tracked view has window focus.
 */
package lifecycle;

import android.view.View;

import app.wifi.billing.HistoryRepository;
import tracking.TrackedView;

import java.util.Collections;

public final class FocusLifecycle extends LifecycleTracker {

    public static final FocusLifecycle INSTANCE = new FocusLifecycle();

    @Override
    public final void onForegroundChanged(boolean isForeground) {
        for (TrackedView tracked : Collections.unmodifiableCollection(ViewRegistry.INSTANCE.registered)) {
            // Views whose sink reference has been cleared are skipped.
            boolean hasReference = tracked.sink.reference.get() != null;
            if (hasReference) {
                String state = isForeground ? "foregrounded" : "backgrounded";
                HistoryRepository.INSTANCE.record(tracked.sink.getId(), "setState", state);
            }
        }
    }

    @Override
    public final boolean hasFocusedWindow() {
        boolean focused = false;
        // Scans trackedViews, not the registered list used above; the first view with focus ends
        // the search.
        for (TrackedView entry : ViewRegistry.INSTANCE.getTrackedViews()) {
            View view = entry.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return focused;
    }
}
