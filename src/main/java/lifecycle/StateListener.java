/*
 * Callback for app foreground changes, where true means the app is now in the foreground.
 */
package lifecycle;

public interface StateListener {
    void onStateChanged(boolean foregrounded);
}
