/*
 * Keeps two histories, one for scanned codes and one for generated codes. Each is stored as a
 * single preference string whose entries are joined by ",!". Every save or delete reads the whole
 * list through getList, changes it in memory and writes the joined list back through
 * PreferenceManager, so two calls on the same key must not interleave. An entry is the text, date,
 * time and type joined by DIVIDER. Deletion matches that exact joined string, so callers must
 * rebuild it with joinData from the same four values.
 */
package grant.code.scanner.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import grant.code.scanner.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HistoryManager {

    /**
     * Preference keys for the two lists, which share one format.
     */
    private static String GENERATE_HISTORY = "generated_history";
    private static String SCAN_HISTORY = "scanned_history";
    /**
     * Public so other code can split an entry back into its four fields with the same marker.
     */
    public static String DIVIDER = "_grant";

    public void saveScanned(Context context, String text, String date, String time, String type){
        List<String> list = getList(context , SCAN_HISTORY);

        String history = joinData(text , date , time , type);

        // Appending puts the newest entry last, and the getters reverse the list to show newest
        // first.
        list.add(history);

        Log.e("eeee" , history);
        PreferenceManager.saveString(context , SCAN_HISTORY, TextUtils.join(",!" , list));
    }

    public void saveGenerated(Context context, String text, String date, String time, String type){
        List<String> list = getList(context , GENERATE_HISTORY);

        String history = joinData(text , date , time , type);

        list.add(history);

        PreferenceManager.saveString(context , GENERATE_HISTORY , TextUtils.join(",!" , list));
    }

    public void deleteGenerated(Context context, String history){
        List<String> list = getList(context , GENERATE_HISTORY);

        // List.remove(Object) drops only the first equal entry, so after two identical saves one
        // copy stays. A missing entry leaves the list unchanged, but the list is still rewritten.
        list.remove(history);

        PreferenceManager.saveString(context , GENERATE_HISTORY, TextUtils.join(",!" , list));
    }

    public void deleteScanned(Context context , String history){
        List<String> list = getList(context , SCAN_HISTORY);

        list.remove(history);

        PreferenceManager.saveString(context , SCAN_HISTORY, TextUtils.join(",!" , list));
    }

    public static List<String> getList(Context context , String key){
        List<String> list = new LinkedList<>();

        String string_history = PreferenceManager.getString(context , key , "");
        // A missing key yields the default "", so an absent history gives an empty, mutable list.
        if (!string_history.isEmpty()){

            // The pattern also swallows whitespace around each separator, so spaces next to a
            // separator are lost from the neighbouring entries.
            String[] history = string_history.split("\\s*,!\\s*");

            list.clear();

            // Copying into a LinkedList makes the result resizable, because the array-backed
            // Arrays.asList view would reject add and remove.
            list = new LinkedList<>(Arrays.asList(history));
        }

        return list;
    }

    public static List<String> getScannedHistory(Context context){
        List<String> list = getList(context , SCAN_HISTORY);

        Collections.reverse(list);

        return list;
    }

    public static List<String> getGenerateHistory(Context context){
        List<String> list = getList(context , GENERATE_HISTORY);

        Collections.reverse(list);

        return list;
    }

    /**
     * Tries both lists, so the caller need not know which one holds the entry. The toast shows
     * even if nothing matched.
     */
    public void deleteHistory(Context context , String text, String date, String time, String type){
        deleteScanned(context , joinData(text , date ,time , type));

        deleteGenerated(context , joinData(text , date ,time , type));

        Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT).show();
    }

    public String joinData(String text, String date, String time, String type){
        // For text "abc", date "d", time "t" and type "QR" this gives "abc_grantd_grantt_grantQR".
        return text + DIVIDER + date + DIVIDER + time + DIVIDER + type;
    }

    /**
     * Each string must be a full joined entry. Each one is removed from both lists, with one read
     * and one write per list per entry, and a single toast follows at the end.
     */
    public void deleteMultipleHistory(Context context , String[] history){

        for (String string : history){
            deleteGenerated(context , string);

            deleteScanned(context , string);
        }

        Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT).show();

    }

}
