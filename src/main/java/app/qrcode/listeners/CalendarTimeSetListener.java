/*
 * Writes a time picked in a time dialog into the calendar entry screen. Mode 0 updates the start
 * time label and startCalendar; any other mode updates the end time label and endCalendar. Only
 * hour and minute change, so the date fields set by the date listener are kept.
 */
package app.qrcode.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;

import java.util.Calendar;

public final class CalendarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * 0 selects the start time; every other value selects the end time.
     */
    public final int mode;

    public final EnterCalendarDetailsForQRCodeAndBarcodeActivity activity;

    public CalendarTimeSetListener(EnterCalendarDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        EnterCalendarDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The label has no zero padding, so 9:05 shows "9:5" and 14:00 shows "14:0".
                activity.startTimeText.setText(hourOfDay + ":" + minute);
                Calendar calendar = activity.startCalendar;
                // HOUR_OF_DAY runs from 0 to 23; seconds keep their earlier value.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                return;
            default:
                activity.endTimeText.setText(hourOfDay + ":" + minute);
                Calendar endCalendar = activity.endCalendar;
                endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                endCalendar.set(Calendar.MINUTE, minute);
                return;
        }
    }
}
