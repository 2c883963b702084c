/*
 * Static helpers that store and read single typed values in one private SharedPreferences file
 * named after the app's package. Each getter returns its default when the key is absent. Each
 * writer edits one key and commits it with apply(), which updates the in-memory values at once and
 * writes to disk in the background.
 */
package grant.code.scanner.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public static void saveInteger(Context context, String key, int value){
        // Each call looks the file up again by name. The platform returns the same cached instance
        // for a name, so all these methods share one set of values.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        // apply() returns nothing, so a failed disk write is not reported to the caller.
        edit.apply();
    }

    public static int getInteger(Context context, String key, int defValue){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Reading a key that was stored as another type throws ClassCastException rather than
        // returning the default.
        return preferences.getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getLong(Context context, String key, long default_value){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getLong(key, default_value);
    }

    public static void saveString(Context context, String key, String value){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static String getString(Context context, String key, String defValue){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * After removal, later getters return their default for this key.
     */
    public static void delete(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.apply();
    }
    
}
