/*
 * Wraps typed reads and writes on one SharedPreferences file named after the app's package name,
 * opened in MODE_PRIVATE, so every key shares that single store. Each save opens an editor, puts
 * one value and calls apply, which updates the in-memory copy at once and writes to disk in the
 * background without reporting failure. Each get returns the supplied default when the key is
 * absent; reading a key saved under a different type throws ClassCastException.
 */
package grant.app.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    /**
     * The billing code stores 1 here under IN_APP_PRODUCT_KEY to mark the ad-removal product as
     * owned.
     */
    public static void saveIntegerPreference(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void saveLongPreference(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void saveStringPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Saving null through saveStringPreference removes the key, so this then returns defaultValue.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
