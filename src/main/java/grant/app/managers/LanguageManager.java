/*
 * Lets the user pick an app language from a dialog and applies it by rewriting the locale in the
 * activity's resource configuration, then relaunching that activity. The dialog shows the
 * R.array.languages strings, and the tapped position is looked up in the fixed list built by
 * getLanguages, so both must keep the same order. getLocale maps a stored language name back to
 * its code through the same list, and changeLanguage does the locale switch and restart that both
 * dialog methods end in.
 */
package grant.app.managers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import grant.code.scanner.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageManager {

    /**
     * Builds a new picker on each call; the Done button only closes it and leaves the current
     * language unchanged.
     */
    public static void setLanguage(Activity context) {
        final ArrayList<Data> data = getLanguages();

        String[] languages = context.getResources().getStringArray(R.array.languages);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setItems(languages, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the row position in the string array, used directly as an index
                        // into the 48-entry list, so a longer array makes get throw
                        // IndexOutOfBoundsException; with matching order, tapping row 2 passes
                        // "ar".
                        changeLanguage(context, data.get(which).LOCALE);
                    }
                })
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Returns a fresh list on every call, so a caller can change it without affecting others;
     * entry 0, English, is the fallback used by getLocale.
     */
    public static ArrayList<Data> getLanguages() {
        ArrayList<Data> data = new ArrayList<>();
        data.add(new Data("ENGLISH", "en"));
        data.add(new Data("ALBANIAN", "sq"));
        data.add(new Data("ARABIC", "ar"));
        data.add(new Data("AZERBAIJANI", "az"));
        data.add(new Data("BOSNIAN", "bs"));
        data.add(new Data("BULGARIAN", "bg"));
        data.add(new Data("CHINESE_SIMPLIFIED", "zh"));
        data.add(new Data("CROATIAN", "hr"));
        data.add(new Data("CZECH", "cs"));
        data.add(new Data("DANISH", "da"));
        data.add(new Data("DUTCH", "nl"));
        data.add(new Data("ESTONIAN", "et"));
        data.add(new Data("FILIPINO", "fil"));
        data.add(new Data("FINNISH", "fi"));
        data.add(new Data("FRENCH", "fr"));
        data.add(new Data("GEORGIAN", "ka"));
        data.add(new Data("GERMAN", "de"));
        data.add(new Data("GREEK", "el"));
        data.add(new Data("GUJARATI", "gu"));
        data.add(new Data("HEBREW", "iw"));
        data.add(new Data("HINDI", "hi"));
        data.add(new Data("HUNGARIAN", "hu"));
        data.add(new Data("INDONESIAN", "in"));
        data.add(new Data("ITALIAN", "it"));
        data.add(new Data("JAPANESE", "ja"));
        data.add(new Data("KAZAKH", "kk"));
        data.add(new Data("KOREAN", "ko"));
        data.add(new Data("LATVIAN", "lv"));
        data.add(new Data("LITHUANIAN", "lt"));
        data.add(new Data("MALAY", "ms"));
        data.add(new Data("MARATHI", "mr"));
        data.add(new Data("NORWEGIAN", "nb"));
        data.add(new Data("PERSIAN", "fa"));
        data.add(new Data("POLISH", "pl"));
        data.add(new Data("PORTUGUESE_PORTUGAL", "pt"));
        data.add(new Data("ROMANIAN", "ro"));
        data.add(new Data("RUSSIAN", "ru"));
        data.add(new Data("SERBIAN", "sr"));
        data.add(new Data("SLOVAK", "sk"));
        data.add(new Data("SLOVENIAN", "sl"));
        data.add(new Data("SPANISH", "es"));
        data.add(new Data("SWEDISH", "sv"));
        data.add(new Data("TAMIL", "ta"));
        data.add(new Data("THAI", "th"));
        data.add(new Data("TURKISH", "tr"));
        data.add(new Data("UKRAINIAN", "uk"));
        data.add(new Data("URDU", "ur"));
        data.add(new Data("VIETNAMESE", "vi"));
        return data;
    }

    /**
     * Matches NAME ignoring case: getLocale("german") returns "de", while an unknown or null name
     * falls through to "en". The list is rebuilt for the loop and again for the fallback.
     */
    public static String getLocale(String name) {
        for (Data data: getLanguages()) {
            if(data.NAME.equalsIgnoreCase(name)){
                return data.LOCALE;
            }
        }
        return getLanguages().get(0).LOCALE;
    }

    /**
     * Same flow as setLanguage written with lambdas; being an instance method, it needs a
     * LanguageManager object to call it.
     */
    private void setLanguageDialog(Activity activity) {
        final ArrayList<Data> data = getLanguages();

        String[] languages = activity.getResources().getStringArray(R.array.languages);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setItems(languages, (dialog, which) -> {
                    dialog.dismiss();
                    changeLanguage(activity, data.get(which).LOCALE);
                })
                .setPositiveButton(R.string.done, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Pairs a language's constant-style name with the code passed to Locale; both fields are
     * public and mutable.
     */
    public static class Data {
        public String NAME, LOCALE;

        public Data(String name, String locale) {
            NAME = name;
            LOCALE = locale;
        }
    }

    /**
     * Used as both the key and the value of the extra put on the relaunch intent.
     */
    public static final String RESTART_APP = "RESTART_APP";

    /**
     * Mutates the Configuration held by getResources and pushes it back with updateConfiguration,
     * so resources loaded afterwards resolve in lang. The activity is then finished and started
     * again from its own intent, which inflates its views anew in the new language.
     */
    public static void changeLanguage(Activity activity, String lang) {
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, dm);

        // Passing 0 for both animations before and after finish and after startActivity suppresses
        // the exit and enter transitions, so the restart looks like an in-place refresh.
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        // Reuses the current intent, so its original extras travel with the relaunch alongside
        // RESTART_APP.
        Intent intent = activity.getIntent();
        intent.putExtra(RESTART_APP, RESTART_APP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
