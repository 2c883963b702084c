/*
 * Saves a settings switch when it is clicked. Action 0 stores the vibrate switch under the
 * "vibrate" key, and any other action stores the beep switch under "beep". The value is read from
 * the switch at click time and written straight to preferences.
 */
package app.ui.listeners;

import android.view.View;

import grant.code.scanner.SettingsActivity;
import app.prefs.PreferenceHelper;

public final class SettingsToggleListener implements View.OnClickListener {
    private final int action;
    private final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                PreferenceHelper.putBooleanPref(activity.activityRef, "vibrate", activity.vibrateSwitch.isChecked());
                break;
            default:
                PreferenceHelper.putBooleanPref(activity.activityRef, "beep", activity.beepSwitch.isChecked());
                break;
        }
    }
}
