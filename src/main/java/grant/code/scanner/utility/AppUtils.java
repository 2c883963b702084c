package grant.code.scanner.utility;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Small helpers of the QR result screen. isAllDayEvent and checkHex mirror the code written inline
 * in app.ui.listeners.ScannedResultActionListener (calendar) and DispatchListener (Wi-Fi);
 * copying goes through app.prefs.PreferenceHelper.copyToClipboard.
 */
public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the event ends exactly at midnight of the day after it starts.
     */
    public static boolean isAllDayEvent(long start, long end) {
        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(start);
        Calendar endDay = Calendar.getInstance();
        endDay.setTimeInMillis(end);
        startDay.add(Calendar.DAY_OF_MONTH, 1);
        return startDay.get(Calendar.DAY_OF_MONTH) == endDay.get(Calendar.DAY_OF_MONTH)
                && startDay.get(Calendar.MONTH) == endDay.get(Calendar.MONTH)
                && startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR)
                && endDay.get(Calendar.HOUR_OF_DAY) == 0 && endDay.get(Calendar.MINUTE) == 0;
    }

    /**
     * True when the key is made only of 0-9 and A-F, so a WEP key is used as raw hex.
     */
    public static boolean checkHex(String key) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
                return false;
            }
        }
        return true;
    }
}
