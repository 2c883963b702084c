/*
 * Runs the buttons of a scanned-result screen; the action value picks what to do with fields the
 * activity parsed from the code. The choices are: add a calendar event, open a web link, copy the
 * shown text, dial a number, add a contact, write an e-mail, search an address on a map, ask for
 * directions to coordinates, or send an SMS. Any other value checks location permission and
 * reports to a DispatchListener tagged 29. Most cases build an Intent from the activity's fields
 * and start it inside a try/catch that prints the stack trace and returns, so a failure leaves the
 * screen unchanged.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.barcode.StoragePermissionHelper;
import app.wifi.billing.DispatchListener;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResultQrCodeActivity;
import app.prefs.PreferenceHelper;

import java.util.Calendar;

public final class ScannedResultActionListener implements View.OnClickListener {
    /**
     * Values 0 to 8 each pick one fixed action; any other value takes the location-permission
     * path.
     */
    private final int action;
    public final ScannedResultQrCodeActivity activity;

    public ScannedResultActionListener(ScannedResultQrCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                try {
                    // Both times come from the activity's date strings. Any exception here or
                    // further down lands in the outer catch, and no calendar screen opens.
                    long startMillis = PreferenceHelper.parseDateMillis(activity.startTime);
                    long endMillis = PreferenceHelper.parseDateMillis(activity.endTime);
                    Intent intent = new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
                    // These keys are the calendar provider's insert extras and event column names,
                    // which the calendar app's insert screen reads to prefill its fields.
                    intent.putExtra("beginTime", startMillis);
                    intent.putExtra("endTime", endMillis);
                    intent.putExtra("title", activity.name);
                    boolean allDay = true;
                    try {
                        // all-day when the end is exactly midnight of the following day
                        Calendar dayAfterStart = Calendar.getInstance();
                        dayAfterStart.setTimeInMillis(startMillis);
                        Calendar end = Calendar.getInstance();
                        end.setTimeInMillis(endMillis);
                        dayAfterStart.add(Calendar.DAY_OF_MONTH, 1);
                        // Worked example: a start on day D at 09:00 and an end on day D+1 at 00:00
                        // gives dayAfterStart on day D+1, so the date matches, the end is at
                        // midnight, and allDay stays true. An end at D+1 00:30 or at D+2 00:00
                        // makes it false. Month and year are compared too, so an end on the same
                        // day number in a later month does not count. The start's time of day is
                        // ignored.
                        if (dayAfterStart.get(Calendar.DAY_OF_MONTH) != end.get(Calendar.DAY_OF_MONTH) || dayAfterStart.get(Calendar.MONTH) != end.get(Calendar.MONTH) || dayAfterStart.get(Calendar.YEAR) != end.get(Calendar.YEAR) || end.get(Calendar.HOUR_OF_DAY) != 0 || end.get(Calendar.MINUTE) != 0) {
                            allDay = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        allDay = false;
                    }
                    intent.putExtra("allDay", allDay);
                    intent.putExtra("eventLocation", activity.address);
                    intent.putExtra("description", activity.description);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.webUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // This copies what outputText shows at the moment of the click, not a parsed
                // field.
                PreferenceHelper.copyToClipboard(activity.activityRef, activity.outputText.getText().toString());
                return;
            case 3:
                try {
                    String phone = activity.phone;
                    // A number already in tel: form is kept as it is; otherwise the prefix is
                    // added, so 5551234 becomes tel:5551234. ACTION_DIAL only fills in the dialer
                    // and places no call.
                    String uri = phone.startsWith("tel:") ? phone : new StringBuilder().append("tel:").append(phone).toString();
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(uri));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // ACTION_INSERT with the contact directory MIME type opens the contact editor.
                    // The extra keys match the contacts insert names, so each value prefills its
                    // field.
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.putExtra("phone", activity.phone);
                    // The phone and the e-mail address are both marked as work ones.
                    intent.putExtra("phone_type", ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    intent.putExtra("email", activity.email);
                    intent.putExtra("email_type", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    intent.putExtra("name", activity.name);
                    // The name is also put into the phonetic-name field.
                    intent.putExtra("phonetic_name", activity.name);
                    intent.putExtra("company", activity.organization);
                    intent.putExtra("notes", activity.description);
                    intent.putExtra("postal", activity.address);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // A bare mailto: data URI with ACTION_SENDTO narrows the handlers to e-mail
                    // apps. EXTRA_EMAIL expects a String array, so the single address is wrapped
                    // in a one-element array.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.email});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.emailSubject);
                    intent.putExtra("android.intent.extra.TEXT", activity.body);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // The address is URI-encoded, so a '#', '&' or '%' in it stays part of the query.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(activity.address))));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Latitude and longitude are joined as latitude,longitude after daddr, which
                    // asks for directions to that point. Unlike the address case, nothing here is
                    // URI-encoded.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?daddr=" + activity.latitude + "," + activity.longitude));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                activity.getClass();
                // Above Android 10 (API 29), an smsto: SENDTO intent carries the number and body.
                // On API 29 and below, the older mms-sms MIME type is used instead, with the
                // number in an address extra.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("smsto:" + activity.phone));
                    intent.putExtra("sms_body", activity.body);
                    // When no app resolves smsto:, the click does nothing. The try still guards
                    // against the handler disappearing between the lookup and the start.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            activity.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            return;
                        }
                    }
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.putExtra("address", activity.phone);
                    intent.putExtra("sms_body", activity.body);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ScannedResultQrCodeActivity activityRef = activity.activityRef;
                DispatchListener callback = new DispatchListener(this, 29);
                // If location permission is already granted, the dialog is skipped and the
                // callback gets true at once. Otherwise StoragePermissionHelper shows a rationale
                // made of the app name and the location text, and is handed the same callback.
                if (ContextCompat.checkSelfPermission(activityRef, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionResult(true);
                } else {
                    StoragePermissionHelper.showRationaleDialog(activityRef, "android.permission.ACCESS_FINE_LOCATION", activityRef.getString(R.string.location_permission), activityRef.getString(R.string.app_name) + " " + activityRef.getString(R.string.location_rational), callback);
                }
                return;
        }
    }
}
