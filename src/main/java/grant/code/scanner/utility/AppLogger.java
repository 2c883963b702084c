/*
 * Wraps android.util.Log behind a single, eagerly created instance. Each level method forwards the
 * tag and message only while isLogEnabled is true. The flag starts false and no method here
 * changes it, so every call returns without logging.
 */
package grant.code.scanner.utility;

import android.util.Log;

public class AppLogger {
    private static AppLogger instance = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return instance;
    }

    private boolean isLogEnabled = false;

    public void d(String tag, String message) {
        if (isLogEnabled)
            Log.d(tag, message);
    }

    public void e(String tag, String msg) {
        if (isLogEnabled)
            Log.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            Log.e(tag, msg, e);
        }
    }

    public void i(String tag, String message) {
        if (isLogEnabled)
            Log.i(tag, message);
    }

    public void w(String tag, String message) {
        if (isLogEnabled) Log.w(tag, message);
    }

    public void v(String tag, String message) {
        if (isLogEnabled) Log.v(tag, message);
    }

}
