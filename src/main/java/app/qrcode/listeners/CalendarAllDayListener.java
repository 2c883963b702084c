/*
 * Reacts to the all-day switch on the calendar entry screen. Checking it locks the end date and
 * end time fields and asks the activity to move the end date to the start calendar's day;
 * unchecking only re-enables both fields.
 */
package app.qrcode.listeners;

import android.widget.CompoundButton;

import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;

import java.util.Calendar;

public final class CalendarAllDayListener implements CompoundButton.OnCheckedChangeListener {

    public final EnterCalendarDetailsForQRCodeAndBarcodeActivity activity;

    public CalendarAllDayListener(EnterCalendarDetailsForQRCodeAndBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EnterCalendarDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        if (isChecked) {
            activity.endDateText.setEnabled(false);
            activity.endTimeText.setEnabled(false);
            // Calendar.MONTH is 0-based and is passed unchanged, the same form
            // CalendarDateSetListener passes after a start date is picked.
            activity.updateEndDateForAllDay(activity.startCalendar.get(Calendar.YEAR), activity.startCalendar.get(Calendar.MONTH), activity.startCalendar.get(Calendar.DAY_OF_MONTH));
            return;
        }
        activity.endDateText.setEnabled(true);
        activity.endTimeText.setEnabled(true);
    }
}
