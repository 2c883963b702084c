/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks and keeps the
 * result in started. A change is passed to onForegroundChanged and then to listener, but only
 * while notifyOnStart is true; started is updated either way. Subclasses can override
 * hasFocusedWindow and onForegroundChanged.
 */
package lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public boolean started;
    public boolean notifyOnStart;
    public StateListener listener;

    public final boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        // Foreground means the process has IMPORTANCE_FOREGROUND or a subclass reports a focused
        // window; the base hasFocusedWindow always returns false.
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.hasFocusedWindow();
    }

    public boolean hasFocusedWindow(){
        return false;
    }

    public void onForegroundChanged(boolean isForeground) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after being in the background counts; starting another activity
        // while started is true does nothing.
        if (!started) {
            started = true;
            if (notifyOnStart) {
                onForegroundChanged(true);
                StateListener stateListener = listener;
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop does not mean background by itself: if another activity keeps the process in the
        // foreground, the result matches started and nothing is reported. Example: the last
        // visible activity stops, importance drops and no window has focus, so started goes from
        // true to false and listeners get false.
        boolean appInForeground = isAppInForeground();
        if (started != appInForeground) {
            started = appInForeground;
            if (notifyOnStart) {
                onForegroundChanged(appInForeground);
                StateListener stateListener = listener;
                if (stateListener != null) {
                    stateListener.onStateChanged(appInForeground);
                }
            }
        }
    }
}
