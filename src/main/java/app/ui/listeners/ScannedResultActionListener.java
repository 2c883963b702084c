package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.barcode.StoragePermissionHelper;
import app.wifi.billing.DispatchListener;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResultQrCodeActivity;
import app.prefs.PreferenceHelper;

import java.util.Calendar;

/**
 * Runs one action chosen by code for a scanned QR result. Most cases catch exceptions so a missing
 * handler app or bad data only logs.
 */
public final class ScannedResultActionListener implements View.OnClickListener {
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
                    // The stored start and end strings are turned into epoch milliseconds before
                    // being passed to the calendar insert screen.
                    long timeMillis = PreferenceHelper.parseDateMillis(activity.startTime);
                    long timeMillis2 = PreferenceHelper.parseDateMillis(activity.endTime);
                    Intent intent = new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
                    intent.putExtra("beginTime", timeMillis);
                    intent.putExtra("endTime", timeMillis2);
                    intent.putExtra("title", activity.name);
                    boolean z = true;
                    try {
                        // all-day when the end is exactly midnight of the following day
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(timeMillis);
                        Calendar instance2 = Calendar.getInstance();
                        instance2.setTimeInMillis(timeMillis2);
                        instance.add(5, 1);
                        if (instance.get(5) != instance2.get(5) || instance.get(2) != instance2.get(2) || instance.get(1) != instance2.get(1) || instance2.get(11) != 0 || instance2.get(12) != 0) {
                            z = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        z = false;
                    }
                    intent.putExtra("allDay", z);
                    intent.putExtra("eventLocation", activity.address);
                    intent.putExtra("description", activity.description);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 1:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.webUrl)));
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            case 2:
                PreferenceHelper.copyToClipboard(activity.activityRef, activity.outputText.getText().toString());
                return;
            case 3:
                try {
                    String str = activity.phone;
                    // Adds the tel: scheme only when it is missing, so "tel:123" and "123" both
                    // dial 123.
                    String uri = str.startsWith("tel:") ? str : new StringBuilder().append("tel:").append(str).toString();
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(uri));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                try {
                    Intent intent2 = new Intent("android.intent.action.INSERT");
                    intent2.setType("vnd.android.cursor.dir/contact");
                    intent2.putExtra("phone", activity.phone);
                    // Phone type 3 and email type 2 are passed as given to the contacts insert
                    // screen.
                    intent2.putExtra("phone_type", 3);
                    intent2.putExtra("email", activity.email);
                    intent2.putExtra("email_type", 2);
                    intent2.putExtra("name", activity.name);
                    intent2.putExtra("phonetic_name", activity.name);
                    intent2.putExtra("company", activity.organization);
                    intent2.putExtra("notes", activity.description);
                    intent2.putExtra("postal", activity.address);
                    activity.startActivity(intent2);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                try {
                    Intent intent3 = new Intent("android.intent.action.SENDTO");
                    intent3.setData(Uri.parse("mailto:"));
                    intent3.putExtra("android.intent.extra.EMAIL", new String[]{activity.email});
                    intent3.putExtra("android.intent.extra.SUBJECT", activity.emailSubject);
                    intent3.putExtra("android.intent.extra.TEXT", activity.body);
                    activity.startActivity(intent3);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // The address is URI-encoded, so a '#', '&' or '%' in it stays part of the query.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(activity.address))));
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 7:
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?daddr=" + activity.latitude + "," + activity.longitude));
                    activity.startActivity(intent4);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 8:
                activity.getClass();
                // Above API 29, the SENDTO intent is only started when some app resolves it;
                // otherwise nothing happens and nothing is shown.
                if (Build.VERSION.SDK_INT > 29) {
                    Intent intent5 = new Intent("android.intent.action.SENDTO");
                    intent5.setData(Uri.parse("smsto:" + activity.phone));
                    intent5.putExtra("sms_body", activity.body);
                    if (intent5.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            activity.startActivity(intent5);
                            return;
                        } catch (ActivityNotFoundException e8) {
                            return;
                        }
                    }
                    return;
                }
                // On API 29 and below, the older mms-sms intent type is used instead.
                try {
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    intent6.setType("vnd.android-dir/mms-sms");
                    intent6.putExtra("address", activity.phone);
                    intent6.putExtra("sms_body", activity.body);
                    activity.startActivity(intent6);
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            default:
                // The default case needs fine location permission first; dispatch code 29 runs
                // once it is granted, either directly or through the rationale dialog.
                ScannedResultQrCodeActivity activityRef = activity.activityRef;
                DispatchListener callback = new DispatchListener(this, 29);
                if (ContextCompat.checkSelfPermission(activityRef, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    callback.onPermissionResult(true);
                } else {
                    StoragePermissionHelper.showRationaleDialog(activityRef, "android.permission.ACCESS_FINE_LOCATION", activityRef.getString(R.string.location_permission), activityRef.getString(R.string.app_name) + " " + activityRef.getString(R.string.location_rational), callback);
                }
                return;
        }
    }
}
