/*
 * Gives one shared handle, with typed getters and setters, to the private preference file named by
 * PrefKey.APP_PREF_NAME. The first getInstance call stores its context and builds the instance.
 * Later calls return that instance and ignore their context argument.
 */
package grant.code.scanner.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreference {
    private static AppPreference appPreference;
    private static Context mContext;
    private SharedPreferences sharedPreferences;
    private SharedPreferences settingsPreferences;
    private SharedPreferences.Editor editor;

    /**
     * it will initialise all variables as well
     */

    private AppPreference() {

        // Reads the static mContext, so it works only after getInstance has assigned it. One
        // editor is kept and reused for every write.
        settingsPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences = mContext.getSharedPreferences(PrefKey.APP_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static AppPreference getInstance(Context context) {
        if (appPreference == null) {
            mContext = context;
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    /**
     * commit writes to disk synchronously, so each setter blocks its caller until the write ends.
     */
    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string here and as 0 in getInteger, so an unset value looks
     * the same as a stored default.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setInteger(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

}
