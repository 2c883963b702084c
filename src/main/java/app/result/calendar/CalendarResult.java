package app.result.calendar;

/**
 * An event read from a VEVENT payload by PreferenceHelper.parseCalendarEvent.
 */
public class CalendarResult {
    public final int kind;
    public String summary;
    public String url;
    public String location;
    public String start;
    public String end;
    public String producer;

    public CalendarResult(int kind) {
        this.kind = kind;
    }
}
