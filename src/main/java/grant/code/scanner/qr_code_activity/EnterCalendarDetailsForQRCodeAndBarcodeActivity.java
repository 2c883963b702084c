/*
 * Form for building a calendar event from a name, description, location, start and end date and
 * time, and an all-day flag. The start and end choices live in two Calendar fields. Four picker
 * dialogs are built from those fields, with listeners indexed 0 for start and 1 for end, and the
 * date and time labels open them through CalendarDetailsClickListener. When the "edit" extra is
 * true, the fields, labels, calendars and dialogs are filled from the extras. The start_time and
 * end_time strings are parsed to milliseconds and split into year, 1-based month, day, hour and
 * minute. updateEndDateForAllDay moves the end to midnight after a given day while the all-day box
 * is checked.
 */
package grant.code.scanner.qr_code_activity;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.prefs.PreferenceHelper;

import app.qrcode.listeners.CalendarAllDayListener;
import app.qrcode.listeners.CalendarDateSetListener;
import app.qrcode.listeners.CalendarDetailsClickListener;
import app.qrcode.listeners.CalendarTimeSetListener;

import grant.code.scanner.manager.DateManager;

import grant.code.scanner.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class EnterCalendarDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public Context appContext;
    /**
     * Both calendars are set to the current time when the activity object is built. onCreate later
     * moves the end one hour ahead.
     */
    public final Calendar endCalendar = Calendar.getInstance();
    public final Calendar startCalendar = Calendar.getInstance();
    public EditText eventNameEditText, descriptionEditText, locationEditText;
    public TextView startTimeText, startDateText, endDateText, endTimeText;
    public ImageView backButton;

    public AdsManager adHelper;
    public ImageView doneButton;
    public CheckBox allDayCheckBox;
    public DatePickerDialog startDatePickerDialog;
    public DatePickerDialog endDatePickerDialog;
    public TimePickerDialog startTimePickerDialog;
    public TimePickerDialog endTimePickerDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_calendar_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        appContext = this;

        appContext = this.getApplicationContext();
        getIntent().getBooleanExtra("isEdit", false);

        // A new event ends one hour after it starts.
        endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        // Each dialog copies its initial values from the calendars at this moment. Afterwards the
        // dialogs move only through updateDate or updateTime, as in the edit branch.
        startDatePickerDialog = new DatePickerDialog(this, new CalendarDateSetListener(this,0), startCalendar.get(YEAR), startCalendar.get(MONTH), startCalendar.get(DAY_OF_MONTH));
        endDatePickerDialog = new DatePickerDialog(this, new CalendarDateSetListener(this,1), endCalendar.get(YEAR), endCalendar.get(MONTH), endCalendar.get(DAY_OF_MONTH));
        startTimePickerDialog = new TimePickerDialog(this, new CalendarTimeSetListener(this,0), startCalendar.get(HOUR_OF_DAY), startCalendar.get(MINUTE), true);
        endTimePickerDialog = new TimePickerDialog(this, new CalendarTimeSetListener(this,1), endCalendar.get(HOUR_OF_DAY), endCalendar.get(MINUTE), true);


        eventNameEditText = findViewById(R.id.etEventName);
        descriptionEditText = findViewById(R.id.etDescription);
        locationEditText = findViewById(R.id.etLocation);
        startTimeText = findViewById(R.id.tvStartTime);
        startTimeText.setEnabled(true);
        startDateText = findViewById(R.id.tvStartDate);
        startDateText.setEnabled(true);
        endDateText = findViewById(R.id.tvEndDate);
        endDateText.setEnabled(true);
        endTimeText = findViewById(R.id.tvEndTime);
        endTimeText.setEnabled(true);
        backButton = findViewById(R.id.ivBack);
        TextView toolbarTitle = findViewById(R.id.tvTitle);
        TextView toolbarCategoryName = findViewById(R.id.tvCategoryName);
        toolbarCategoryName.setText(getIntent().getStringExtra("title"));
        ImageView toolbarCategoryIcon = findViewById(R.id.tvCategoryIcon);
        // The toolbar icon is a drawable resource id passed in the "icon" extra.
        toolbarCategoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        allDayCheckBox = findViewById(R.id.cbAllDayEvent);

        Resources resources = getResources();
        // Converts 10 dp to pixels, and adding 0.5 before the int cast rounds to the nearest
        // pixel. At density 2.625 this gives 26.25 + 0.5 = 26.75, so 26 px; at density 2.0 it
        // gives 20 px.
        float px = 10 * resources.getDisplayMetrics().density;
        // make space between checkbox and textview
        allDayCheckBox.setPadding(allDayCheckBox.getPaddingLeft() + (int) (px + 0.5F), allDayCheckBox.getPaddingTop(),
            allDayCheckBox.getPaddingRight(), allDayCheckBox.getPaddingBottom());

        // Calendar.MONTH is 0-based, so 1 is added for display: MONTH 2 is shown as 3. The label
        // order is day/month/year.
        startDateText.setText(startCalendar.get(DAY_OF_MONTH)+"/"+(startCalendar.get(MONTH)+1)+"/"+startCalendar.get(YEAR));
        endDateText.setText(endCalendar.get(DAY_OF_MONTH)+"/"+(endCalendar.get(MONTH)+1)+"/"+endCalendar.get(YEAR));
        // Hours and minutes are printed without zero padding, so 9 hours 5 minutes shows as "9:5".
        startTimeText.setText(startCalendar.get(HOUR_OF_DAY)+":"+startCalendar.get(MINUTE));
        endTimeText.setText(endCalendar.get(HOUR_OF_DAY)+":"+endCalendar.get(MINUTE));

        if (getIntent().getBooleanExtra("edit", false)) {

            doneButton.setEnabled(true);
            {
                // Only NullPointerException is caught. Any other exception thrown while filling
                // the form escapes onCreate.
                try {
                    locationEditText.setText(getIntent().getStringExtra("location"));
                    startDateText.setText(DateManager.convertDate(PreferenceHelper.parseDateMillis(getIntent().getStringExtra("start_time"))));
                    endDateText.setText(DateManager.convertDate(PreferenceHelper.parseDateMillis(getIntent().getStringExtra("end_time"))));
                    eventNameEditText.setText(getIntent().getStringExtra("event_name"));
                    descriptionEditText.setText(getIntent().getStringExtra("description"));

                    Date startDate = new Date(PreferenceHelper.parseDateMillis(getIntent().getStringExtra("start_time")));
                    Date endDate = new Date(PreferenceHelper.parseDateMillis(getIntent().getStringExtra("end_time")));

                    // As used below, each array holds year, month (1-based), day of month, hour
                    // and minute at indexes 0 to 4.
                    int[] startDateArray = DateManager.getYearMonthDay(startDate);
                    int[] endDateArray = DateManager.getYearMonthDay(endDate);


                    // DatePickerDialog takes a 0-based month, hence the subtraction. The parseInt
                    // of "" + value gives back the same int.
                    startDatePickerDialog.updateDate(Integer.parseInt("" + startDateArray[0]), Integer.parseInt("" + (startDateArray[1] - 1)), Integer.parseInt("" + startDateArray[2]));
                    endDatePickerDialog.updateDate(Integer.parseInt("" + endDateArray[0]), Integer.parseInt("" + (endDateArray[1] - 1)), Integer.parseInt("" + endDateArray[2]));
                    Log.e("eeee", Arrays.toString(startDateArray));
                    Log.e("eeee", Arrays.toString(endDateArray));
                    // This label overwrites the one set from formatDate above, using the parts
                    // array in day/month/year order.
                    startDateText.setText(startDateArray[2] + "/" + startDateArray[1] + '/' + startDateArray[0]);
                    // The calendar is set to the same parts as the dialog and the label, so all
                    // three agree before any picker is opened.
                    startCalendar.set(Calendar.YEAR, startDateArray[0]);
                    startCalendar.set(Calendar.MONTH, startDateArray[1] - 1);
                    startCalendar.set(Calendar.DAY_OF_MONTH, startDateArray[2]);

                    // The time dialog and start calendar take the hour and minute at indexes 3 and
                    // 4 directly, with no offset.
                    startTimePickerDialog.updateTime(Integer.parseInt("" + startDateArray[3]), Integer.parseInt("" + startDateArray[4]));
                    startTimeText.setText(startDateArray[3] + ":" + startDateArray[4]);
                    startCalendar.set(Calendar.HOUR_OF_DAY, startDateArray[3]);
                    startCalendar.set(Calendar.MINUTE, startDateArray[4]);

                    endDateText.setText(endDateArray[2] + "/" + endDateArray[1] + '/' + endDateArray[0]);
                    endCalendar.set(Calendar.YEAR, endDateArray[0]);
                    endCalendar.set(Calendar.MONTH, endDateArray[1] - 1);
                    endCalendar.set(Calendar.DAY_OF_MONTH, endDateArray[2]);

                    endTimePickerDialog.updateTime(Integer.parseInt("" + endDateArray[3]), Integer.parseInt("" + endDateArray[4]));
                    endTimeText.setText(endDateArray[3] + ":" + endDateArray[4]);
                    endCalendar.set(Calendar.HOUR_OF_DAY, endDateArray[3]);
                    endCalendar.set(Calendar.MINUTE, endDateArray[4]);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        // Click indexes: 2 is done, 3 start date, 4 start time, 5 end date, 0 end time and 1 back.
        doneButton.setOnClickListener(new CalendarDetailsClickListener(this, 2));

        // Toggling the all-day box is handled by CalendarAllDayListener.
        allDayCheckBox.setOnCheckedChangeListener(new CalendarAllDayListener(this));

        startDateText.setOnClickListener(new CalendarDetailsClickListener(this, 3));
        startTimeText.setOnClickListener(new CalendarDetailsClickListener(this, 4));
        endDateText.setOnClickListener(new CalendarDetailsClickListener(this, 5));
        endTimeText.setOnClickListener(new CalendarDetailsClickListener(this, 0));
        backButton.setOnClickListener(new CalendarDetailsClickListener(this, 1));

        LinearLayout bannerAdLayout = findViewById(R.id.ad_layout);
        adHelper = new AdsManager(this, bannerAdLayout);
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        adHelper.enabled = false;
        adHelper.requestConsent();

    }

    /**
     * Only while the all-day box is checked, sets the end to the day after the given date at
     * exactly 00:00:00.000 and updates both end labels. The month argument is 0-based, because it
     * is written straight into Calendar.MONTH. add() carries over into the month and year: year Y,
     * month 11, day 31 becomes month 0, day 1 of Y+1, shown as "1/1/(Y+1)". With the box unchecked
     * nothing changes.
     */
    public final void updateEndDateForAllDay(int year, int month, int dayOfMonth)
    {
        // The local variable refers to the same Calendar object as the field, so every change
        // below updates the field.
        Calendar endCalendar = this.endCalendar;
        try {
            if (allDayCheckBox.isChecked()) {
                endCalendar.set(YEAR, year);
                endCalendar.set(MONTH, month);
                endCalendar.set(DAY_OF_MONTH, dayOfMonth);
                endCalendar.add(DAY_OF_MONTH, 1);
                endCalendar.set(HOUR_OF_DAY, 0);
                endCalendar.set(MINUTE, 0);
                endCalendar.set(SECOND, 0);
                endCalendar.set(MILLISECOND, 0);
                endDateText.setText(
                        endCalendar.get(DAY_OF_MONTH) + "/" + (endCalendar.get(MONTH) + 1) + "/" + endCalendar.get(YEAR));
                // The end time label is fixed to "00:00" to match the midnight set on the
                // calendar.
                endTimeText.setText("00:00");
            }
        } catch (Exception e) {
            // Exceptions are only logged, so any calendar fields already set stay changed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adHelper != null) adHelper.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) adHelper.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) adHelper.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adHelper != null) adHelper.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) adHelper.onDestroy();
    }
}
