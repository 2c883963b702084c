/*
 * Singleton holding two separate lists of TrackedView: trackedViews, handed out read-only, and
 * registered, exposed directly.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import tracking.TrackedView;

public final class ViewRegistry {

    public static final ViewRegistry INSTANCE = new ViewRegistry();
    public final ArrayList<TrackedView> trackedViews = new ArrayList<>();
    public final ArrayList<TrackedView> registered = new ArrayList<>();

    public final Collection<TrackedView> getTrackedViews() {
        // A read-only live view of the list, not a copy, so later changes to trackedViews show
        // through it.
        return Collections.unmodifiableCollection(trackedViews);
    }
}
