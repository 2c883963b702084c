/*
 * Dispatches the clicks of the calendar entry screen by mode. It opens the four date and time
 * pickers, goes back with an optional ad, or builds an iCalendar-style text from the form and
 * hands it to the result screen as a QR code. Generation proceeds only when none of the four date
 * and time labels still shows its placeholder. Otherwise a dialog asks the user to set the date
 * and time. The start and end stamps come from startCalendar and endCalendar, which the date and
 * time set listeners fill.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import grant.code.scanner.manager.DialogManager;

import app.prefs.PreferenceHelper;

import grant.code.scanner.manager.DateManager;

import ads.AdsManager;

import grant.code.scanner.R;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CalendarDetailsClickListener implements View.OnClickListener {
    /**
     * 0 opens the end time picker, 1 goes back, 2 generates, 3 opens the start date picker, 4
     * opens the start time picker, and any other value opens the end date picker.
     */
    public final int mode;

    public final EnterCalendarDetailsForQRCodeAndBarcodeActivity activity;

    public CalendarDetailsClickListener(EnterCalendarDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterCalendarDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.endTimePickerDialog.show();
                return;
            case 1:
                // Back navigation happens first; an ad is shown afterwards only when the activity
                // holds an ads manager.
                activity.onBackPressed();
                AdsManager adsManager = activity.adHelper;
                if (adsManager != null) {
                    adsManager.showAd();
                    return;
                }
                return;
            case 2:
                // Each label is compared exactly and case-sensitively with its placeholder
                // literal. These must stay identical to the labels' initial texts, or generation
                // is never blocked.
                if (!activity.startDateText.getText().toString().equals("Start date") && !activity.endDateText.getText().toString().equals("End date") && !activity.startTimeText.getText().toString().equals("Start time") && !activity.endTimeText.getText().toString().equals("End time")) {
                    String summary = activity.descriptionEditText.getText().toString().trim();
                    String location = activity.locationEditText.getText().toString().trim();
                    Date startTime = activity.startCalendar.getTime();
                    // Local time with no zone suffix; 9:30 gives a time part of T093000. The
                    // seconds are whatever the calendar already held, since the time listener sets
                    // only hour and minute.
                    String startStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(startTime);
                    Date endTime = activity.endCalendar.getTime();
                    String endStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(endTime);
                    String eventName = activity.eventNameEditText.getText().toString().trim();
                    // Header lines are joined with spaces, and lines inside the event block with
                    // newlines. The event name goes into PRODID, while SUMMARY takes the
                    // description text.
                    StringBuilder sb = new StringBuilder();
                    sb.append("BEGIN:VCALENDAR");
                    sb.append(" ");
                    sb.append("VERSION:2.0");
                    sb.append(" ");
                    sb.append("PRODID:");
                    sb.append(eventName);
                    sb.append(" ");
                    StringBuilder eventBuilder = new StringBuilder("BEGIN:VEVENT\n");
                    // SUMMARY and LOCATION are each left out when their trimmed field is empty.
                    if (!TextUtils.isEmpty(summary)) {
                        eventBuilder.append("SUMMARY:");
                        eventBuilder.append(summary);
                    }
                    if (!TextUtils.isEmpty(location)) {
                        eventBuilder.append("\nLOCATION:");
                        eventBuilder.append(location);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        eventBuilder.append("\nURL:null");
                    }
                    if (startStamp != null) {
                        eventBuilder.append("\nDTSTART:");
                        eventBuilder.append(startStamp);
                    }
                    if (endStamp != null) {
                        eventBuilder.append("\nDTEND:");
                        eventBuilder.append(endStamp);
                    }
                    // The finished text has the shape "BEGIN:VCALENDAR VERSION:2.0 PRODID:name
                    // BEGIN:VEVENT\nSUMMARY:...\nDTSTART:...\nDTEND:...\nEND:VEVENT
                    // END:VCALENDAR".
                    sb.append(eventBuilder.append("\nEND:VEVENT").toString());
                    sb.append(" END:VCALENDAR");
                    String result = sb.toString();
                    // The flag is set before the result screen opens. That screen receives the
                    // text, the QR_CODE format, the current date, generated true and disable_save
                    // false.
                    PreferenceHelper.putBooleanPref(activity.appContext, "generate_update", true);
                    Intent intent = new Intent(activity.appContext, ScannedResultQrCodeActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("format", "QR_CODE");
                    intent.putExtra("date", DateManager.getCurrentDate());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    // An existing result screen on the stack is reused.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Finishing drops this form from the back stack, so leaving the result screen
                    // does not return to the filled-in entry.
                    activity.finish();
                    return;
                }
                // Reached when any label still shows its placeholder; nothing is generated or
                // stored.
                DialogManager.showMessage(activity, activity.getString(R.string.date_time), activity.getString(R.string.set_date_time));
                return;
            case 3:
                activity.startDatePickerDialog.show();
                return;
            case 4:
                activity.startTimePickerDialog.show();
                return;
            default:
                activity.endDatePickerDialog.show();
                return;
        }
    }
}
