/*
 * Shows one decoded code payload and the actions that fit its kind. onCreate reads the payload,
 * label, format and date from the launching intent, and appends them to a history list kept in
 * preferences. It then starts building the code image in the background and checks the payload
 * against known prefixes (tel:, mailto:, sms:, MECARD:, geo:, WIFI:, a VEVENT block, or a web
 * address). The matching branch fills the public fields and reveals the buttons that apply. Each
 * button's listener and the options menu work from those same fields, and the edit item opens a
 * form prefilled with them. Lifecycle events are forwarded to the ad manager.
 */
package grant.code.scanner;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.ResultCallback;

import app.wifi.billing.BarcodeGenerateCallback;
import app.wifi.billing.DispatchListener;

import app.barcode.BarcodeBitmapTask;
import app.ui.listeners.ScannedResultActionListener;
import ads.AdsManager;
import actions.ActionListener;
import app.prefs.PreferenceHelper;
import app.result.geo.GeoResult;
import app.result.contact.ContactResult;
import app.result.calendar.CalendarResult;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.manager.HistoryManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.WriterException;

import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parsed parts of the payload live in public fields. The listeners built in onCreate are handed
 * this activity, and onOptionsItemSelected reads the same fields to prefill the edit forms.
 */
public class ScannedResultQrCodeActivity extends AppCompatActivity {

    /**
     * Raw extras from the launching intent; onCreate turns a null or empty label into an empty
     * string before the history entry is built.
     */
    public String result;
    public String format;
    public String label;
    public String date;

    public String lastText;
    public int unusedCounterP;
    public int unusedCounterQ;
    public String lastFormat;
    public String lastTitle;
    public String lastLabel;
    public int spareCounter;

    /**
     * Set to this in onCreate and used as the Context for history storage, preferences, dialogs
     * and the edit intents.
     */
    public ScannedResultQrCodeActivity activityRef;
    public static final int DEFAULT_VALUE = 0;
    private final List<String> unusedListR = new ArrayList<>();

    /**
     * Bound in onCreate from the qr_code_result layout; showResult writes the heading and body
     * text into the first two.
     */
    public TextView outputFormat;
    public TextView outputText;
    public ImageView outputImage;

    /**
     * The parsing branches in onCreate only ever make these visible and never hide one, so a
     * payload that matches the web check and a later branch keeps the buttons from both.
     */
    public FloatingActionButton copyButton;
    public FloatingActionButton callButton;
    public FloatingActionButton addContactButton;
    public FloatingActionButton emailButton;
    public FloatingActionButton mapButton;
    public FloatingActionButton directionButton;
    public FloatingActionButton smsButton;
    public FloatingActionButton connectButton;
    public FloatingActionButton calendarButton;
    public FloatingActionButton internetButton;

    public AdsManager adsManager;
    public HistoryManager history;

    /**
     * Holds the localized heading string of the last branch that matched (plain text when none
     * did); the edit menu switches on it.
     */
    public String resultType;

    /**
     * Start as empty strings, so a branch that doesn't assign one shows and passes an empty value.
     * The two times stay null unless the calendar branch runs.
     */
    public String name = "";
    public String description = "";
    public String organization = "";
    public String phone = "";
    public String startTime;
    public String endTime;
    public String wifiName = "";
    public String wifiPassword = "";
    public String wifiType = "";
    /** Receiver of the Wi-Fi suggestion broadcast, registered at the first connect. */
    public BroadcastReceiver wifiReceiver;
    public String address = "";

    /**
     * Stay 0.0 unless the geo branch parses coordinates; the Geo edit case passes them on as
     * doubles.
     */
    public double latitude;
    public double longitude;
    /**
     * Set only by the web branch; the Web edit case lowercases it to choose a form.
     */
    public String webUrl;
    public String emailSubject = "";

    public String email = "";
    public String body = "";

    // the pending export, written by SaveClickListener and read when the folder picker returns
    public String content, exportFormat, extension, fileName;
    public int foregroundColor, backgroundColor, codeSize;

    /**
     * Builds the heading: for example formatTitle("Tel") returns "QR_CODE (Tel)". The prefix is
     * fixed and does not come from the format extra.
     */
    public final String formatTitle(String title) {
        return "QR_CODE" + " (" + title + ")";
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. It is handed to DialogManager.saveCode when the save item is picked.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallback(this, 12));

    /**
     * Replaces both views outright, so each later branch that calls it discards the heading and
     * text set by an earlier one.
     */
    public final void showResult(String format, String text, String label) {
        outputFormat.setText(format);
        outputText.setText(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first so the AppCompat delegate is set up before any window or view call below.
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.qr_code_result);
        setTitle("");
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityRef = this;
        history = new HistoryManager();
        // The four extras are written by whichever screen launched this one; result drives
        // everything below.
        result = getIntent().getStringExtra("result");
        format = getIntent().getStringExtra("format");
        label = getIntent().getStringExtra("label");
        date = getIntent().getStringExtra("date");
        outputFormat = findViewById(R.id.output_format);
        outputText = findViewById(R.id.output_text);
        outputImage = findViewById(R.id.output_image);
        outputImage = findViewById(R.id.output_image);
        copyButton = findViewById(R.id.floatBtnCopy);
        callButton = findViewById(R.id.floatBtnCall);
        addContactButton = findViewById(R.id.floatBtnAddContact);
        emailButton = findViewById(R.id.floatBtnEmail);
        mapButton = findViewById(R.id.floatBtnMap);
        smsButton = findViewById(R.id.floatBtnSMS);
        directionButton = findViewById(R.id.floatBtnDirection);
        connectButton = findViewById(R.id.floatBtnConnect);
        calendarButton = findViewById(R.id.floatBtnCalendar);
        internetButton = findViewById(R.id.floatBtnInternet);

        // A missing or empty label is stored as an empty string
        try {
            // A null label makes isEmpty throw NullPointerException. The catch below handles that,
            // so null and empty both end at the same assignment.
            if (label.isEmpty())
                throw new NullPointerException();
        } catch (NullPointerException e) {
            label = "";
        }
        // Append this result to the stored history list
        if (!getIntent().getBooleanExtra("disable_save", false)) {
            if (getIntent().getBooleanExtra("generated", false)) {
                List<String> list = history.getList(activityRef, "generated_history");
                list.add(history.joinData(format, result, label, date));
                PreferenceHelper.putStringPref(activityRef, "generated_history", TextUtils.join(",!", list));
            } else {
                List<String> list = history.getList(activityRef, "scanned_history");
                String entry = history.joinData(format, result, label, date);
                list.add(entry);
                PreferenceHelper.putStringPref(activityRef, "scanned_history", TextUtils.join(",!", list));
            }
        }
        try {
            // The image is built off the main thread and delivered through the listener in a
            // black-on-white square of 660. configure may throw WriterException, which is only
            // printed, so a payload that can't be encoded still gets its text and buttons.
            BarcodeBitmapTask barcodeTask = new BarcodeBitmapTask();
            barcodeTask.listener = new DispatchListener(this, 28);
            barcodeTask.configure(activityRef, result, format, Color.BLACK, Color.WHITE, 660);
            barcodeTask.execute();
        } catch (WriterException err) {
            err.printStackTrace();
        }
        try {
            // The payload is shown as plain text first, exactly as scanned. Each later branch
            // overwrites the heading, the text and resultType when its prefix matches, so the last
            // match wins.
            outputText.setText(result);
            // Lets any link spans in the displayed text respond to taps.
            outputText.setMovementMethod(LinkMovementMethod.getInstance());
            outputFormat.setText(formatTitle(getString(R.string.text_t)));
            copyButton.setVisibility(View.VISIBLE);
            resultType = getString(R.string.text_t);
            // A plain if, outside the else-if chain, that needs both URLUtil.isValidUrl and a full
            // match of Patterns.WEB_URL. Text without a scheme fails the first test. A later
            // matching branch overwrites the heading and resultType, but internetButton stays
            // visible.
            if (URLUtil.isValidUrl(result) && Patterns.WEB_URL.matcher(result).matches()) {
                webUrl = result;
                showResult(formatTitle(getString(R.string.web)), result, label);
                internetButton.setVisibility(View.VISIBLE);
                resultType = getString(R.string.web);
            }
            if (result.startsWith("tel:")) {
                try {
                    // replace removes every "tel:" occurrence: "tel:555" gives "555".
                    phone = result.replace("tel:", "");
                    callButton.setVisibility(View.VISIBLE);
                    addContactButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The display labels the number with R.string.tel, while resultType takes
                // R.string.phone, which the edit switch compares with "Phone".
                showResult(formatTitle("Tel"), getString(R.string.tel) + ": " + phone, label);
                resultType = getString(R.string.phone);
            } else if (result.startsWith("mailto:")) {
                try {
                    // Expects "mailto:address?subject=text&body=text"; a missing subject or body
                    // is left empty.
                    int query = result.indexOf("?"), bodyAt = Math.max(result.indexOf("?body="), result.indexOf("&body="));
                    email = result.substring(result.indexOf(":") + 1, query < 0 ? result.length() : query);
                    emailSubject = result.contains("?subject=") ? result.substring(result.indexOf("?subject=") + 9, bodyAt < 0 ? result.length() : bodyAt) : "";

                    body = bodyAt < 0 ? "" : result.substring(bodyAt + 6);
                    addContactButton.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);

                    String mailInfo =
                        getString(R.string.email) + ": " + email + "\n"
                            + getString(R.string.email_subject) + ": " + emailSubject + "\n"
                            + getString(R.string.body) + ": " + body;

                    showResult(formatTitle(getString(R.string.mail)), mailInfo, label);
                    resultType = getString(R.string.mail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.startsWith("sms:")) {
                try {
                    // Expects "sms:number?body=text". For "sms:555?body=hi" the phone is "555" and
                    // the body is "hi", where 6 is the length of "?body=". "sms:555" alone gives
                    // an empty body.
                    phone = result.substring(result.indexOf(":") + 1, result.contains("?") ? result.indexOf("?") : result.length());
                    body = result.contains("?body=") ? result.substring(result.indexOf("?body=") + 6) : "";
                    // An SMS payload also offers calling and saving the number, not only
                    // messaging.
                    addContactButton.setVisibility(View.VISIBLE);
                    smsButton.setVisibility(View.VISIBLE);
                    callButton.setVisibility(View.VISIBLE);

                    String info =
                        getString(R.string.phone) + ": " + phone + "\n"
                            + getString(R.string.body) + ": " + body;

                    showResult(formatTitle(getString(R.string.sms)), info, label);
                    resultType = getString(R.string.sms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.startsWith("MECARD:")) {
                try {
                    addContactButton.setVisibility(View.VISIBLE);
                    // The MECARD text is parsed into one contact. Only the non-empty fields below
                    // reveal their buttons.
                    ContactResult contactParsedResult =
                        PreferenceHelper.parseMeCard(result);
                    name = contactParsedResult.name;
                    organization = contactParsedResult.organization;
                    description = contactParsedResult.note;
                    // Only the first phone is used; a card without one leaves the phone empty.
                    phone = contactParsedResult.phones.isEmpty() ? "" : contactParsedResult.phones.get(0);
                    // Checks both null and empty, because the parser may return null for an absent
                    // field.
                    if (phone != null && phone.length() > 0) {
                        callButton.setVisibility(View.VISIBLE);
                    }
                    email = contactParsedResult.email;
                    if (email != null && email.length() > 0) {
                        emailButton.setVisibility(View.VISIBLE);
                    }
                    address = contactParsedResult.address;
                    if (address != null && address.length() > 0) {
                        mapButton.setVisibility(View.VISIBLE);
                    }
                    String contactString =
                        getString(R.string.name) + ": " + name + "\n"
                            + getString(R.string.organization) + ": " + organization + "\n"
                            + getString(R.string.tel) + ": " + phone + "\n"
                            + getString(R.string.address) + ": " + address + "\n"
                            + getString(R.string.email) + ": " + email;
                    showResult(formatTitle(getString(R.string.contact)), contactString, label);
                    resultType = getString(R.string.contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.startsWith("geo:")) {
                try {
                    String geoUri;
                    if (result.contains("?q=")) {
                        // The query is cut off before the coordinates are parsed. For
                        // "geo:1.5,2.5?q=cafe", geoUri is "geo:1.5,2.5" and address becomes
                        // "cafe", skipping the 3 characters of "?q=".
                        geoUri = result.substring(0, result.indexOf("?q="));
                    } else {
                        geoUri = result;
                    }
                    GeoResult geoResult = PreferenceHelper.parseGeoUri(geoUri);
                    latitude = geoResult.latitude;
                    longitude = geoResult.longitude;
                    // Directions need only the coordinates, so they are always offered here, while
                    // the map button needs the query text.
                    directionButton.setVisibility(View.VISIBLE);
                    if (result.contains("?q=")) {
                        address = result.substring(result.indexOf("?q=") + 3);
                        mapButton.setVisibility(View.VISIBLE);
                    }
                    String geoInfo =
                        getString(R.string.latitude) + ": " + latitude + "\n"
                            + getString(R.string.longitude) + ": " + longitude + "\n"
                            + getString(R.string.query) + ": " + address;
                    showResult(formatTitle(getString(R.string.geo)), geoInfo, label);
                    resultType = getString(R.string.geo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.startsWith("WIFI:")) {
                try {
                    BarcodeGenerateCallback wifiParsedResult =
                        PreferenceHelper.parseWifiConfig(result);
                    // The casts take the network name, password and security type from the
                    // secondary, primary and tertiary slots. A slot that holds a non-String throws
                    // ClassCastException, and the catch leaves the plain-text view in place.
                    wifiName = (String) wifiParsedResult.secondary;
                    wifiPassword = (String) wifiParsedResult.primary;
                    wifiType = (String) wifiParsedResult.tertiary;
                    connectButton.setVisibility(View.VISIBLE);
                    String wifiInfo =
                        getString(R.string.wifi_name) + ": " + wifiName + "\n"
                            + getString(R.string.wifi_password) + ": " + wifiPassword + "\n"
                            + getString(R.string.wifi_type) + ": " + wifiType;
                    showResult(formatTitle(getString(R.string.wifi)), wifiInfo, label);
                    resultType = getString(R.string.wifi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.contains("BEGIN:VEVENT")) {
                try {
                    // Takes BEGIN:VEVENT through the end of END:VEVENT, where 10 is that marker's
                    // length. With no END marker the end index is -1 + 10 = 9, which lies before
                    // the start, so substring throws and the catch keeps the plain-text view.
                    String vEvent = result.substring(result.indexOf("BEGIN:VEVENT"), (result.indexOf("END:VEVENT") + 10));
                    CalendarResult eventResult =
                        PreferenceHelper.parseCalendarEvent(vEvent);
                    name = eventResult.summary;
                    if (result.contains("PRODID:") && !result.substring(result.indexOf("PRODID:"), result.indexOf("BEGIN:VEVENT")).contains("\n")) {
                        // The app's calendar form writes the event name as PRODID on the one-line
                        // header, so the text between it and BEGIN:VEVENT replaces the summary as
                        // the name. The 7 is the length of "PRODID:". A standard calendar file
                        // has its producer on a line of its own and keeps the summary.
                        name = result.substring(result.indexOf("PRODID:") + 7, result.indexOf("BEGIN:VEVENT"));
                    }
                    // The description line repeats the summary, and the two times are kept in
                    // their raw form so that the edit form receives them unformatted.
                    address = eventResult.location;
                    startTime = eventResult.start;
                    endTime = eventResult.end;
                    description = eventResult.summary;
                    calendarButton.setVisibility(View.VISIBLE);

                    // Both times go through parseDateMillis before display. A missing time throws,
                    // and the catch leaves the result shown as plain text.
                    String start = DateManager
                        .convertDate(PreferenceHelper.parseDateMillis(startTime));

                    String end = DateManager
                        .convertDate(PreferenceHelper.parseDateMillis(endTime));

                    // Built only after both dates convert; if either throws, the heading and
                    // resultType stay at plain text.
                    String eventInfo =
                        getString(R.string.name) + " " + name + "\n"
                            + getString(R.string.address) + ": " + address + "\n"
                            + getString(R.string.start_date) + ": " + start + "\n"
                            + getString(R.string.end_date) + ": " + end + "\n"
                            + getString(R.string.description) + ": " + description;
                    showResult(formatTitle(getString(R.string.calendar)), eventInfo, label);
                    resultType = getString(R.string.calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every button gets the same listener class with this activity and a distinct index from 0
        // to 9. They are attached after parsing, so a tap sees this payload's field values.
        copyButton.setOnClickListener(new ScannedResultActionListener(this, 2));
        callButton.setOnClickListener(new ScannedResultActionListener(this, 3));
        addContactButton.setOnClickListener(new ScannedResultActionListener(this, 4));
        emailButton.setOnClickListener(new ScannedResultActionListener(this, 5));
        mapButton.setOnClickListener(new ScannedResultActionListener(this, 6));
        directionButton.setOnClickListener(new ScannedResultActionListener(this, 7));
        smsButton.setOnClickListener(new ScannedResultActionListener(this, 8));
        connectButton.setOnClickListener(new ScannedResultActionListener(this, 9));
        calendarButton.setOnClickListener(new ScannedResultActionListener(this, 0));
        internetButton.setOnClickListener(new ScannedResultActionListener(this, 1));


        // The ad manager is given the ad container and placeholder views, and hooks into the
        // action bar through attachMenuListener.
        adsManager = new AdsManager(this, findViewById(R.id.ad_layout));
        adsManager.adPlaceholder = findViewById(R.id.ad_space);
        adsManager.attachMenuListener(getSupportActionBar());

        // As on the other result screen, the flag is cleared before consent is requested.
        adsManager.enabled = false;

        // Consent is requested last, after the enabled flag has been cleared.
        adsManager.requestConsent();
    }


    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Items come from result_menu; the super call decides the return value.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Releases the ad manager, then unregisters the Wi-Fi receiver through the application
        // context. unregisterReceiver has to get the context the receiver was registered on, or it
        // throws IllegalArgumentException.
        super.onDestroy();
        if (adsManager != null)
            adsManager.onDestroy();
        if (wifiReceiver != null)
            getApplicationContext().unregisterReceiver(wifiReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every path returns true, including ids not listed, so every selection counts as handled
        // here.
        switch (item.getItemId()) {
            case R.id.save:
                // Starts the save flow with the payload and format; the folder picker result comes
                // back through resultLauncher.
                DialogManager.saveCode(this, result, format, 2, resultLauncher);
                return true;
            case R.id.share:
                DialogManager.shareCode(activityRef, result, format);
                return true;
            case R.id.delete:
                // Deletion happens only after the dialog is confirmed; ActionListener receives
                // this activity and index 3.
                DialogManager.confirmDelete(activityRef, new ActionListener(this, 3));
                return true;
            case R.id.edit:
                // Compares resultType, which came from string resources, with fixed English words.
                // A case opens only when the resource text equals that word; anything else shows
                // the edit_not_supported toast.
                switch (resultType) {
                    case "Contact":
                        intent = new Intent(activityRef, EnterContactDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "Contact");
                        intent.putExtra("icon", R.drawable.ic_add_contact);
                        intent.putExtra("name", name);
                        intent.putExtra("organization", organization);
                        intent.putExtra("address", address);
                        intent.putExtra("email", email);
                        intent.putExtra("phone", phone);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    // Plain text is edited from the raw payload, not from any parsed field.
                    case "Text":
                        intent = new Intent(activityRef, EnterDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "text");
                        intent.putExtra("icon", R.drawable.ic_text);
                        intent.putExtra("text", result);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    case "Phone":
                        intent = new Intent(activityRef, EnterDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "phone");
                        intent.putExtra("icon", R.drawable.ic_phone);
                        intent.putExtra("phone", phone);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    // Passes the three parts split from the mailto query by the parsing branch,
                    // each empty when absent.
                    case "Mail":
                        intent = new Intent(activityRef, EnterEmailDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "Email");
                        intent.putExtra("icon", R.drawable.ic_email);
                        intent.putExtra("email", email);
                        intent.putExtra("email_subject", emailSubject);
                        intent.putExtra("email_body", body);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    case "SMS":
                        intent = new Intent(activityRef, EnterSMSDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "SMS");
                        intent.putExtra("icon", R.drawable.ic_sms);
                        intent.putExtra("phone", phone);
                        intent.putExtra("message", body);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    // Passes the coordinates as doubles and the text after "?q=" as the query,
                    // which is empty when the payload had none.
                    case "Geo":
                        intent = new Intent(activityRef, EnterGeoDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "Geo");
                        intent.putExtra("icon", R.drawable.ic_geo);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("query", address);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    case "Wifi":
                        intent = new Intent(activityRef, EnterWifiDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "Wifi");
                        intent.putExtra("icon", R.drawable.ic_wifi);
                        intent.putExtra("wifi_name", wifiName);
                        intent.putExtra("wifi_password", wifiPassword);
                        intent.putExtra("wifi_type", wifiType);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    // Passes the raw start and end strings from the event rather than the
                    // formatted dates shown on screen.
                    case "Calendar":
                        intent = new Intent(activityRef, EnterCalendarDetailsForQRCodeAndBarcodeActivity.class);
                        intent.putExtra("title", "Calendar");
                        intent.putExtra("icon", R.drawable.ic_calendar);
                        intent.putExtra("event_name", name);
                        intent.putExtra("start_time", startTime);
                        intent.putExtra("end_time", endTime);
                        intent.putExtra("location", address);
                        intent.putExtra("description", description);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    case "Web":
                        // Defaults to the generic form titled "web". The lowercase checks use
                        // Locale.ROOT, so "YouTube" matches "youtube". They run in the order
                        // instagram, facebook, youtube, and the first hit picks the social-media
                        // form, title and icon.
                        String title = "web";
                        int icon = R.drawable.ic_web;

                        if (webUrl.toLowerCase(Locale.ROOT).contains("instagram")) {
                            title = "Instagram";
                            icon = R.drawable.ic_instagram;
                            intent = new Intent(activityRef, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                        } else if (webUrl.toLowerCase(Locale.ROOT).contains("facebook")) {
                            title = "Facebook";
                            icon = R.drawable.ic_facebook;
                            intent = new Intent(activityRef, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                        } else if (webUrl.toLowerCase(Locale.ROOT).contains("youtube")) {
                            title = "Youtube";
                            icon = R.drawable.ic_youtube;
                            intent = new Intent(activityRef, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                        } else
                            intent = new Intent(activityRef, EnterDetailsForQRCodeAndBarcodeActivity.class);

                        // The same four extras go to whichever form was chosen, so the
                        // social-media and generic forms both read the URL from "web".
                        intent.putExtra("title", title);
                        intent.putExtra("icon", icon);
                        intent.putExtra("web", webUrl);
                        intent.putExtra("edit", true);
                        startActivity(intent);
                        break;
                    default: {
                        Toast.makeText(activityRef,
                            getString(R.string.edit_not_supported),
                            Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // Handles the up arrow enabled in onCreate by closing this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        // Reached for ids not listed above, and still reports the item as consumed.
        return true;
    }

    @Override
    public final void onStart() {
        // Each lifecycle callback calls super first and then forwards the same event to the ad
        // manager. The null check covers the time before onCreate has built it.
        super.onStart();
        if (adsManager != null)
            adsManager.onStart();
    }

    @Override
    public final void onResume() {
        // Forwards resume to the ad manager once it exists.
        super.onResume();
        if (adsManager != null)
            adsManager.onResume();
    }

    @Override
    public final void onStop() {
        // Forwards stop to the ad manager once it exists.
        super.onStop();
        if (adsManager != null)
            adsManager.onStop();
    }

    @Override
    public final void onPause() {
        // Forwards pause to the ad manager once it exists.
        super.onPause();
        if (adsManager != null)
            adsManager.onPause();
    }

}
