/*
 * Writes a date chosen in a date picker into the calendar entry screen. Mode 0 updates the start
 * label and startCalendar, then lets the activity adjust the end date; any other mode updates the
 * end label and endCalendar. Labels show day/month/year with a 1-based month, while the calendars
 * keep the picker's 0-based month. So dayOfMonth 5 with month 2 shows "5/3/" followed by the year,
 * and stores MONTH 2.
 */
package app.qrcode.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;

import java.util.Calendar;

public final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 selects the start date; every other value selects the end date.
     */
    public final int mode;

    public final EnterCalendarDetailsForQRCodeAndBarcodeActivity activity;

    public CalendarDateSetListener(EnterCalendarDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        EnterCalendarDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.startDateText.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                Calendar calendar = activity.startCalendar;
                // MONTH stays 0-based.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Runs only for the start date; picking an end date never triggers it. Hour and
                // minute set by the time picker are left as they were.
                activity.updateEndDateForAllDay(year, month, dayOfMonth);
                return;
            default:
                activity.endDateText.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                Calendar endCalendar = activity.endCalendar;
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, month);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                return;
        }
    }
}
