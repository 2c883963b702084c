/*
 * Static helpers: one returns a new, empty WindowInsets.Builder, and the other does nothing.
 */
package app.ui.listeners;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void noop() {
    }
}
