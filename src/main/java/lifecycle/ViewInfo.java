/*
 * Snapshot of a view for tracking: a ViewHelper around it, its canonical class name, the given
 * TrackingInfo, and extra, which is always null.
 */
package lifecycle;

import android.view.View;

import tracking.TrackingInfo;
import viewutil.ViewHelper;

public final class ViewInfo {
    public final ViewHelper viewHelper;
    public final String className;
    public final TrackingInfo info;
    public final String extra;

    public ViewInfo(View view, TrackingInfo info) {
        this.viewHelper = new ViewHelper(view);
        // getCanonicalName returns null for anonymous and local classes.
        this.className = view.getClass().getCanonicalName();
        this.info = info;
        this.extra = null;
    }
}
