/*
 * Static date helpers built on SimpleDateFormat; each call creates its own formatter, which uses
 * the default locale and time zone. getCurrentDate produces strings in DATE_FORMAT, which
 * getDaysBetweenDates can parse back, and getYearMonthDay splits a Date into numeric fields.
 */
package grant.code.scanner.manager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateManager {
    public static String DATE_FORMAT = "MM-dd-yyyy HH:mm ";

    /**
     * Parses both strings with format and returns the whole days from start to end, truncated
     * toward zero: 47 hours apart gives 1, and an end before the start gives a negative count. An
     * unparseable string is printed and the method returns 0.
     */
    public static long getDaysBetweenDates(String start, String end, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long diff = 0;
        Date startDate;
        Date endDate;

        try {
            startDate = sdf.parse(start);
            endDate = sdf.parse(end);

            diff = getUnitBetweenDates(startDate,endDate, TimeUnit.DAYS);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diff;
    }


    /**
     * Formats milliseconds since the epoch; DateFormat.format accepts the boxed Long as a Number.
     */
    public static String convertDate(long milli){
        SimpleDateFormat simpleDate = new SimpleDateFormat("MMM d, yyyy HH:mm");
        return simpleDate.format(milli);
    }
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff,TimeUnit.MILLISECONDS);
    }

    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return  dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns {year, month 1 to 12, day of month, hour 0 to 23, minute}. Each field is read by
     * formatting the date with a single-field pattern and parsing the digits.
     */
    public static int[] getYearMonthDay(Date date){
        int[] dates = new int[5];
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        SimpleDateFormat month = new SimpleDateFormat("MM");
        SimpleDateFormat day = new SimpleDateFormat("dd");
        SimpleDateFormat hr = new SimpleDateFormat("HH");
        SimpleDateFormat mn = new SimpleDateFormat("mm");

        dates[0] = (Integer.parseInt(year.format(date)));
        dates[1] = (Integer.parseInt(month.format(date)));
        dates[2] = (Integer.parseInt(day.format(date)));
        dates[3] = (Integer.parseInt(hr.format(date)));
        dates[4] = (Integer.parseInt(mn.format(date)));

        return dates;
    }
}
