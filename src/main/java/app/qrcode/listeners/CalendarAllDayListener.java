package app.qrcode.listeners;

import android.widget.CompoundButton;

import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;

/**
 * Turning all-day on locks the end fields and derives the end from the current start date.
 */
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
            // Reads the start calendar's YEAR, MONTH (0-based) and DAY_OF_MONTH.
            activity.updateEndDateForAllDay(activity.startCalendar.get(1), activity.startCalendar.get(2), activity.startCalendar.get(5));
            return;
        }
        // Turning it off only unlocks the fields; the derived end date stays as it was.
        activity.endDateText.setEnabled(true);
        activity.endTimeText.setEnabled(true);
    }
}
