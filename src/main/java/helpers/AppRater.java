/*
 * The hub's rating prompt: the activity and app name it is built for, the days and launches to
 * wait before it shows, and the dialog once built.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;

public final class AppRater {
    public static Activity activity;
    public static String appName;
    public int days;
    public int launchThreshold;
    public AlertDialog dialog;

    public AppRater(Activity activity) {
        AppRater.activity = activity;
    }
}
