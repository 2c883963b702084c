/*
 * Shows one QR payload passed in by the launching intent. It reads the text, format, label and
 * date from the intent, records the entry in history, and draws a barcode image of the text. It
 * then sorts the text by its prefix (tel:, mailto:, sms:, MECARD:, geo:, WIFI: or an embedded
 * VEVENT block) and parses it into instance fields. Those fields are shared state: the floating
 * action buttons, the edit menu item and the history delete all read them later. Each recognised
 * type turns on only its own buttons and sets qr_type, which the edit item maps to a details-entry
 * screen. Lifecycle callbacks are forwarded to the Revenue helper.
 */
package grant.code.scanner;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.WriterException;

import grant.app.revenue.Revenue;
import grant.code.scanner.adapter.CategoriesListAdapter;
import app.prefs.PreferenceHelper;
import app.result.calendar.CalendarResult;
import app.result.contact.ContactResult;
import app.result.geo.GeoResult;
import app.wifi.billing.BarcodeGenerateCallback;
import grant.code.scanner.manager.BarcodeGeneratorManager;
import grant.code.scanner.manager.BarcodeImageManager;
import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.manager.PermissionManager;
import grant.code.scanner.model.Categories;
import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.utility.AppUtils;
import grant.code.scanner.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One instance handles exactly one payload. All parsed values live in fields set once in onCreate
 * and read later by click listeners, so nothing is recomputed when a button is pressed.
 */
public class ScannedResult_qrcode extends AppCompatActivity {

    ImageView result_image, label_ico;
    TextView result_text, label;
    /**
     * message is the raw payload that every parser reads. format, message, labelText and date
     * together identify the history row, both when it is saved and when it is deleted.
     */
    String message, format, labelText, date;
    /**
     * setDataToViews only ever makes these buttons visible and never hides one, so which buttons
     * appear depends entirely on which parsing branch succeeded.
     */
    private FloatingActionButton floatBtnCopy, floatBtnCall, floatBtnAddContact, floatBtnEmail, floatBtnMap,
            floatBtnDirection, floatBtnSMS, floatBtnConnect, floatBtnInternet, floatBtnCalendar;
    TextView result_format;
    Context context;
    HistoryManager historyManager;
    public CategoriesListAdapter categoryAdapter;
    private ArrayList<Categories> listCategories = new ArrayList<>();
    Bitmap barcode_bitmap;
    /**
     * These are set only by the geo branch. For any other payload they keep their 0.0 default, and
     * that is also what the direction button and the Geo edit screen receive.
     */
    public double latitude, longitude;
    /**
     * These fields are reused across types. phoneNumber is filled by tel, sms and MECARD.
     * emailBody also holds the SMS body. address doubles as the geo query and the event location.
     * name and notes serve both contacts and events. The empty-string defaults mean intents get ""
     * for fields a type never sets, while the calendar times stay null unless a VEVENT was parsed.
     */
    public String calendarStartTime, calendarEndTime, name = "", notes = "", organization = "", phoneNumber = "", address = "", email = "", emailBody = "", emailSubject = "";
    /**
     * url stays null unless the web check matched. Only that branch makes the internet button
     * visible.
     */
    private String wifiName = "", wifiPassword = "", wifiType = "", url;
    /**
     * This holds a resource string chosen by setDataToViews, defaulting to the text type. editCode
     * switches on fixed literals, and any value that matches none of them falls through to its
     * default toast.
     */
    String qr_type;
    /**
     * revenue is built last in onCreate, which is why every callback that uses it checks for null
     * first.
     */
    Revenue revenue;
    private BroadcastReceiver suggestionReceiver;

    /**
     * This does nothing until onCreate has created revenue.
     */
    public void showFullScreenAd() {
        if (revenue != null) {
            revenue.onShowInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before content is added, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keyboard is kept hidden because the screen only displays and acts on the payload.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.qr_code_result);
        setTitle("");
        // The up arrow this enables arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        historyManager = new HistoryManager();
        // "result" is the payload itself. If it is missing, message is null and the string calls
        // in setDataToViews throw into that method's outer catch.
        message = getIntent().getStringExtra("result");
        format = getIntent().getStringExtra("format");
        labelText = getIntent().getStringExtra("label");
        date = getIntent().getStringExtra("date");
        result_format = findViewById(R.id.output_format);
        result_text = findViewById(R.id.output_text);
        result_image = findViewById(R.id.output_image);
        result_image = findViewById(R.id.output_image);
        floatBtnCopy = findViewById(R.id.floatBtnCopy);
        floatBtnCall = findViewById(R.id.floatBtnCall);
        floatBtnAddContact = findViewById(R.id.floatBtnAddContact);
        floatBtnEmail = findViewById(R.id.floatBtnEmail);
        floatBtnMap = findViewById(R.id.floatBtnMap);
        floatBtnSMS = findViewById(R.id.floatBtnSMS);
        floatBtnDirection = findViewById(R.id.floatBtnDirection);
        floatBtnConnect = findViewById(R.id.floatBtnConnect);
        floatBtnCalendar = findViewById(R.id.floatBtnCalendar);
        floatBtnInternet = findViewById(R.id.floatBtnInternet);
        // A missing label makes isEmpty throw a NullPointerException, and the catch turns it into
        // "". The history save and delete calls therefore always receive a non-null label.
        try {
            if (labelText.isEmpty()) {
                labelText = "";
                label_ico.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException e) {
            labelText = "";
        }
        // History is written unless the caller passes disable_save=true. The generated flag
        // chooses between the generated and scanned lists, with scanned as the default.
        if (!getIntent().getBooleanExtra("disable_save", false)) {
            if (getIntent().getBooleanExtra("generated", false)) {
                historyManager.saveGenerated(context, format, message, labelText, date);
            } else {
                historyManager.saveScanned(context, format, message, labelText, date);
            }
        }
        // The image is delivered through the listener rather than returned, so result_image is
        // filled whenever the generator reports back after execute. A WriterException from
        // CreateImage is only logged, and the image view is left empty.
        try {
            BarcodeGeneratorManager barcodeGeneratorManager = new BarcodeGeneratorManager();
            barcodeGeneratorManager.setBitmapResultListener(new BarcodeGeneratorManager.ResultBitmap() {
                @Override
                public void bitmap(Bitmap bitmap) {
                    result_image.setImageBitmap(bitmap);
                }
            });
            barcodeGeneratorManager.CreateImage(context, message, format, BarcodeImageManager.DEFAULT_FONT_COLOUR, BarcodeImageManager.DEFAULT_BACK_COLOUR, BarcodeGeneratorManager.default_size);
            barcodeGeneratorManager.execute();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (barcode_bitmap != null)
            result_image.setImageBitmap(barcode_bitmap);
        // Parsing must fill the fields before the ad setup. The listeners read the fields at click
        // time, not at registration, so their values at click time are what matter.
        setDataToViews();
        initListeners();
        // Revenue is given the two layout containers from the content view, so it must be built
        // after setContentView.
        revenue = new Revenue(this, (LinearLayout) findViewById(R.id.ad_layout));
        revenue.setAdSpace((LinearLayout) findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();

    }

    public void setDataToViews() {
        // The outer catch absorbs anything thrown outside the per-type catches, such as a null
        // message. Whatever views were already set stay as they are.
        try {
            // This default display shows the payload as plain text, exactly as scanned, and any
            // recognised type later replaces it with plain detail text.
            result_text.setText(message);
            result_text.setMovementMethod(LinkMovementMethod.getInstance());
            // Every payload starts labelled as text; the checks below overwrite this label and
            // qr_type only when they match.
            result_format.setText(getFormat(getString(R.string.text_t)));
            floatBtnCopy.setVisibility(View.VISIBLE);
            qr_type = getString(R.string.text_t);
            // Both the URL utility and the WEB_URL pattern must accept the whole message. This
            // check stands apart from the if/else chain below, so a later branch that also matches
            // overwrites its heading and qr_type.
            if (URLUtil.isValidUrl(message) && Patterns.WEB_URL.matcher(message).matches()) {
                url = message;
                setText(getFormat(getString(R.string.web)), message, labelText);
                floatBtnInternet.setVisibility(View.VISIBLE);
                qr_type = getString(R.string.web);
            }
            // For example, "tel:+15551234" gives phoneNumber "+15551234". replace strips every
            // occurrence of "tel:", not just the prefix.
            if (message.startsWith("tel:")) {
                try {
                    phoneNumber = message.replace("tel:", "");
                    floatBtnCall.setVisibility(View.VISIBLE);
                    floatBtnAddContact.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setText(getFormat("Tel"), getString(R.string.tel) + ": " + phoneNumber, labelText);
                qr_type = getString(R.string.phone);
            } else if (message.startsWith("mailto:")) {
                //mailto:<address>?subject=<subject>&body=<body>
                try {
                    // A missing subject or body is left empty.
                    int query = message.indexOf("?"), bodyAt = Math.max(message.indexOf("?body="), message.indexOf("&body="));
                    email = message.substring(message.indexOf(":") + 1, query < 0 ? message.length() : query);
                    emailSubject = message.contains("?subject=") ? message.substring(message.indexOf("?subject=") + 9, bodyAt < 0 ? message.length() : bodyAt) : "";
                    emailBody = bodyAt < 0 ? "" : message.substring(bodyAt + 6);
                    floatBtnAddContact.setVisibility(View.VISIBLE);
                    floatBtnEmail.setVisibility(View.VISIBLE);
                    String detail = getString(R.string.email) + ": " + email + "\n" + getString(R.string.email_subject) + ": " + emailSubject + "\n" + getString(R.string.body) + ": " + emailBody;
                    setText(getFormat(getString(R.string.mail)), detail, labelText);
                    qr_type = getString(R.string.mail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith("sms:")) {
                //sms:<number>?body=<text>
                try {
                    // For example, "sms:555?body=Hi" gives phoneNumber "555" and a body of "Hi",
                    // which is stored in emailBody for sendTextMessage and the SMS edit screen.
                    // "sms:555" alone gives an empty body.
                    phoneNumber = message.substring(message.indexOf(":") + 1, message.contains("?") ? message.indexOf("?") : message.length());
                    emailBody = message.contains("?body=") ? message.substring(message.indexOf("?body=") + 6) : "";
                    floatBtnAddContact.setVisibility(View.VISIBLE);
                    floatBtnSMS.setVisibility(View.VISIBLE);
                    floatBtnCall.setVisibility(View.VISIBLE);
                    String detail = getString(R.string.phone) + ": " + phoneNumber + "\n" + getString(R.string.body) + ": " + emailBody;
                    setText(getFormat(getString(R.string.sms)), detail, labelText);
                    qr_type = getString(R.string.sms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith("MECARD:")) {
                //MECARD:N:<name>;ADR:<address>;TEL:<number>;EMAIL:<address>;ORG:<organization>;;
                try {
                    // Add Contact is shown before parsing, so it stays visible even if the parse
                    // below throws.
                    floatBtnAddContact.setVisibility(View.VISIBLE);
                    ContactResult meCard = PreferenceHelper.parseMeCard(message);
                    name = meCard.name;
                    organization = meCard.organization;
                    notes = meCard.note;
                    // Only the first telephone is used; a card without one leaves it empty.
                    phoneNumber = meCard.phones.isEmpty() ? "" : meCard.phones.get(0);
                    if (phoneNumber != null && phoneNumber.length() > 0) {
                        floatBtnCall.setVisibility(View.VISIBLE);
                    }
                    email = meCard.email;
                    if (email != null && email.length() > 0) {
                        floatBtnEmail.setVisibility(View.VISIBLE);
                    }
                    address = meCard.address;
                    if (address != null && address.length() > 0) {
                        floatBtnMap.setVisibility(View.VISIBLE);
                    }
                    String detail = getString(R.string.name) + ": " + name + "\n" + getString(R.string.organization) + ": " + organization + "\n" + getString(R.string.tel) + ": " + phoneNumber + "\n" + getString(R.string.address) + ": " + address + "\n" + getString(R.string.email) + ": " + email;
                    setText(getFormat(getString(R.string.contact)), detail, labelText);
                    qr_type = getString(R.string.contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith("geo:")) {
                //geo:<lat>,<lon>?q=<query>
                try {
                    // The query part is cut off before parsing. For example, "geo:1.5,2.5?q=Cafe"
                    // passes "geo:1.5,2.5" to parseGeoUri and sets address to "Cafe" (the index
                    // of "?q=" plus 3).
                    String geoMessage = message.contains("?q=") ? message.substring(0, message.indexOf("?q=")) : message;
                    GeoResult geoCard = PreferenceHelper.parseGeoUri(geoMessage);
                    latitude = geoCard.latitude;
                    longitude = geoCard.longitude;
                    // Directions need only the coordinates, so that button appears for any parsed
                    // geo. The map search button appears only when a query was present.
                    floatBtnDirection.setVisibility(View.VISIBLE);
                    if (message.contains("?q=")) {
                        address = message.substring(message.indexOf("?q=") + 3);
                        floatBtnMap.setVisibility(View.VISIBLE);
                    }
                    String detail = getString(R.string.latitude) + ": " + latitude + "\n" + getString(R.string.longitude) + ": " + longitude + "\n" + getString(R.string.query) + ": " + address;
                    setText(getFormat(getString(R.string.geo)), detail, labelText);
                    qr_type = getString(R.string.geo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith("WIFI:")) {
                //WIFI:T:<type>;S:<ssid>;P:<password>;;
                try {
                    // The parsed SSID, password and type are kept for connectToWIFI and the Wifi
                    // edit screen.
                    BarcodeGenerateCallback wifiCard = PreferenceHelper.parseWifiConfig(message);
                    wifiName = (String) wifiCard.secondary;
                    wifiPassword = (String) wifiCard.primary;
                    wifiType = (String) wifiCard.tertiary;
                    floatBtnConnect.setVisibility(View.VISIBLE);
                    String detail = getString(R.string.wifi_name) + ": " + wifiName + "\n" + getString(R.string.wifi_password) + ": " + wifiPassword + "\n" + getString(R.string.wifi_type) + ": " + wifiType;
                    setText(getFormat(getString(R.string.wifi)), detail, labelText);
                    qr_type = getString(R.string.wifi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.contains("BEGIN:VEVENT")) {
                try {
                    CalendarResult vEvent = PreferenceHelper.parseCalendarEvent(
                            message.substring(message.indexOf("BEGIN:VEVENT"), message.indexOf("END:VEVENT") + 10)
                    );
                    name = vEvent.summary;
                    // The app's calendar form writes the event name as PRODID on the one-line
                    // header, so then the title becomes everything between "PRODID:" and
                    // "BEGIN:VEVENT". A standard calendar file has its producer on a line of its
                    // own and keeps the summary. If PRODID comes after the event start, substring
                    // throws and the branch is abandoned.
                    if (message.contains("PRODID:") && !message.substring(message.indexOf("PRODID:"), message.indexOf("BEGIN:VEVENT")).contains("\n")) {
                        name = message.substring(message.indexOf("PRODID:") + 7, message.indexOf("BEGIN:VEVENT"));
                    }
                    address = vEvent.location;
                    calendarStartTime = vEvent.start;
                    calendarEndTime = vEvent.end;
                    // notes always gets the summary, even when PRODID has replaced name.
                    notes = vEvent.summary;
                    floatBtnCalendar.setVisibility(View.VISIBLE);
                    // Both times go through the same millisecond conversion that the calendar
                    // button uses, then are formatted for display only. The raw strings are what
                    // get stored.
                    String startDate = DateManager.convertDate(PreferenceHelper.parseDateMillis(calendarStartTime));
                    String endDate = DateManager.convertDate(PreferenceHelper.parseDateMillis(calendarEndTime));
                    String detail = getString(R.string.name) + " " + name + "\n" + getString(R.string.address) + ": " + address + "\n" + getString(R.string.start_date) + ": " + startDate + "\n" + getString(R.string.end_date) + ": " + endDate + "\n" + getString(R.string.description) + ": " + notes;
                    setText(getFormat(getString(R.string.calendar)), detail, labelText);
                    qr_type = getString(R.string.calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        floatBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This copies whatever is currently shown. For a recognised type, that is the
                // labelled detail text rather than the raw payload.
                PreferenceHelper.copyToClipboard(ScannedResult_qrcode.this, result_text.getText().toString());
            }
        });

        floatBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // phoneNumber may already carry the scheme, so "tel:" is added only when it is
                    // missing. ACTION_DIAL opens the dialer with the number filled in and does not
                    // place the call.
                    String phone = phoneNumber;
                    if (!phone.startsWith("tel:")) {
                        phone = "tel:" + phoneNumber;
                    }
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every contact field is passed, whatever the type. Fields the current type
                    // never set arrive as their "" defaults, and name is reused as the phonetic
                    // name.
                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, name);
                    intent.putExtra(ContactsContract.Intents.Insert.COMPANY, organization);
                    intent.putExtra(ContactsContract.Intents.Insert.NOTES, notes);
                    intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The
                    // recipient goes in as a one-element array, as EXTRA_EMAIL expects.
                    Intent email_intent = new Intent(Intent.ACTION_SENDTO);
                    email_intent.setData(Uri.parse("mailto:"));
                    email_intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    email_intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    email_intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                    startActivity(email_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0,0 coordinates with a q parameter ask the map app to search for the address
                // text instead of showing a point.
                try {
                    // Search for the address on a map
                    Intent geo_intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("geo:0,0?q=" + Uri.encode(address)));
                    // Attempt to start an activity that can handle the Intent
                    startActivity(geo_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This opens directions to the stored coordinates through a maps web address
                    // in any app that handles ACTION_VIEW for it.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude)
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number and body used here come from the sms or MECARD branch.
                sendTextMessage();
            }
        });

        floatBtnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 the location permission is checked at run time. The callback calls
                // connectToWIFI whatever isGranted reports, and devices below 23 connect straight
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permission = PermissionManager.CheckPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                    );
                    if (!permission) {
                        PermissionManager.requestPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                getString(R.string.permission_rationale_message_location),
                                new PermissionManager.hasPermission() {
                                    @Override
                                    public void permissionGranted(boolean isGranted) {
                                        connectToWIFI();
                                    }
                                }
                        );
                    } else {
                        connectToWIFI();
                    }
                } else {
                    connectToWIFI();
                }
            }
        });

        floatBtnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The stored strings are converted again at click time, using the same helper
                    // that produced the displayed dates.
                    long startCalendarTime = PreferenceHelper.parseDateMillis(calendarStartTime),
                            endCalendarTime = PreferenceHelper.parseDateMillis(calendarEndTime);
                    // ACTION_INSERT opens the calendar app's new-event screen filled with these
                    // values; nothing is saved until the user confirms there.
                    Intent calendar_intent = new Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendarTime)
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendarTime)
                            .putExtra(CalendarContract.Events.TITLE, name)
                            .putExtra(CalendarContract.Events.ALL_DAY, AppUtils.isAllDayEvent(startCalendarTime, endCalendarTime))
                            .putExtra(CalendarContract.Events.EVENT_LOCATION, address)
                            .putExtra(CalendarContract.Events.DESCRIPTION, notes);
                    startActivity(calendar_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        floatBtnInternet.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The button this listener sits on becomes visible
                                                    // only in the web branch, which is the only place
                                                    // url is set.
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                    startActivity(browserIntent);
                                                }
                                            }
        );
    }

    /**
     * There are two connection paths, chosen by API level; any exception from either shows a
     * failure toast. On Q and later the network is only proposed to the system, while older
     * versions add a configuration and switch to it directly.
     */
    public void connectToWIFI() {
        try {
            AppUtils.showToast(this, getString(R.string.requesting_connection_to_network));
            // From Android 10 an app proposes networks as suggestions and the system decides when
            // to join. An open network ("nopass" or no password) is suggested without a
            // passphrase, WPA3 ("SAE") with a WPA3 one; WEP, which a suggestion cannot describe,
            // keeps the WPA2 passphrase.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
                WifiNetworkSuggestion suggestion;
                if (!TextUtils.isEmpty(wifiPassword) && !"nopass".equals(wifiType)) {
                    if ("SAE".equals(wifiType)) builder.setWpa3Passphrase(wifiPassword);
                    else builder.setWpa2Passphrase(wifiPassword);
                }
                suggestion = builder.setSsid(wifiName)
                        .setIsAppInteractionRequired(true)
                        .build();
                final List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
                suggestionsList.add(suggestion);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiManager.addNetworkSuggestions(suggestionsList);
                IntentFilter intentFilter = new IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
                BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!intent.getAction().equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                            return;
                        }
                        // do post connect processing here
                    }
                };
                // The receiver is registered on the application context once per screen and
                // unregistered when the screen is destroyed.
                if (suggestionReceiver == null) {
                    suggestionReceiver = broadcastReceiver;
                    getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
                }
            } else {
                WifiConfiguration wifiConfig = new WifiConfiguration();
                // The legacy API expects a plain SSID wrapped in double quotes.
                wifiConfig.SSID = String.format("\"%s\"", wifiName);
                if (wifiType.contains("WEP")) {
                    wifiConfig.wepTxKeyIndex = 0;
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    // In the legacy configuration, WEP keys given as hex digits are stored
                    // unquoted and any other key is quoted as ASCII. WPA passphrases are always
                    // quoted, and any other type is set up as an open network.
                    if (AppUtils.checkHex(wifiPassword)) {
                        wifiConfig.wepKeys[0] = wifiPassword;
                    } else {
                        wifiConfig.wepKeys[0] = "\"" + wifiPassword + "\"";
                    }
                } else if (wifiType.contains("WPA")) {
                    wifiConfig.preSharedKey = "\"" + wifiPassword + "\"";
                } else {
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                }
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is turned on if it is off, so the added network can actually be joined.
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                wifiManager.addNetwork(wifiConfig);
                // getConfiguredNetworks needs the location permission. Without it, the method
                // returns after the network has been added but before it is activated.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                // The new entry is found by its quoted SSID. enableNetwork with true disables the
                // other networks, and the disconnect/reconnect pair makes the device switch to the
                // new one right away.
                for (WifiConfiguration network : list) {
                    if (network.SSID != null && network.SSID.equals("\"" + wifiName + "\"")) {
                        wifiManager.disconnect();
                        wifiManager.enableNetwork(network.networkId, true);
                        wifiManager.reconnect();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, "Problem while connecting to network...");
        }
    }

    /**
     * This replaces both the heading and the default body with the given plain text.
     */
    public void setText(String formatText, String data_text, String label_text_str) {
        result_format.setText(formatText);
        result_text.setText(data_text);
    }

    /**
     * The heading always starts with QR_CODE, whatever format holds; for example, getFormat("Web")
     * returns "QR_CODE (Web)".
     */
    String getFormat(String format) {
        return "QR_CODE (" + format + ")";
    }

    private void sendTextMessage() {
        // On API 30 and above, an smsto: URI with ACTION_SENDTO limits the choice to messaging
        // apps. If nothing resolves, the tap does nothing and shows no message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + phoneNumber));  // This ensures only SMS apps respond
            sendIntent.putExtra("sms_body", emailBody);
            if (sendIntent.resolveActivity(getPackageManager()) != null) { // Verify it resolves
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        } else {
            try {
                // Below API 30, the intent uses the messaging MIME type with "address" and
                // "sms_body" extras. Failures are only logged.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("address", phoneNumber);
                sendIntent.putExtra("sms_body", emailBody);
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the stored qr_type onto the matching details-entry screen. Each launch carries
     * edit=true plus that type's current fields, so the screen opens pre-filled.
     */
    public void editCode(String type) {
        switch (type) {
            case "Text":
                Intent intent = new Intent(context, EnterDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "text");
                intent.putExtra("icon", R.drawable.ic_text);
                intent.putExtra("text", message);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Mail":
                intent = new Intent(context, EnterEmailDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "Email");
                intent.putExtra("icon", R.drawable.ic_email);
                intent.putExtra("email", email);
                intent.putExtra("email_subject", emailSubject);
                intent.putExtra("email_body", emailBody);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Web":
                // Locale.ROOT keeps the lowercasing independent of the device language. The checks
                // run in order, so a URL that mentions two of these sites goes to the first one
                // matched.
                if (url.toLowerCase(Locale.ROOT).contains("instagram")) {
                    intent = new Intent(context, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                    intent.putExtra("title", "Instagram");
                    intent.putExtra("icon", R.drawable.ic_instagram);
                } else if (url.toLowerCase(Locale.ROOT).contains("facebook")) {
                    intent = new Intent(context, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                    intent.putExtra("title", "Facebook");
                    intent.putExtra("icon", R.drawable.ic_facebook);
                } else if (url.toLowerCase(Locale.ROOT).contains("youtube")) {
                    intent = new Intent(context, EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class);
                    intent.putExtra("title", "Youtube");
                    intent.putExtra("icon", R.drawable.ic_youtube);
                } else {
                    intent = new Intent(context, EnterDetailsForQRCodeAndBarcodeActivity.class);
                    intent.putExtra("title", "web");
                    intent.putExtra("icon", R.drawable.ic_web);
                }
                // Every web variant, whether social or plain, receives the URL under the same
                // "web" key.
                intent.putExtra("web", url);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Phone":
                intent = new Intent(context, EnterDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "phone");
                intent.putExtra("icon", R.drawable.ic_phone);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Wifi":
                intent = new Intent(context, EnterWifiDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "Wifi");
                intent.putExtra("icon", R.drawable.ic_wifi);
                intent.putExtra("wifi_name", wifiName);
                intent.putExtra("wifi_password", wifiPassword);
                intent.putExtra("wifi_type", wifiType);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Geo":
                intent = new Intent(context, EnterGeoDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "Geo");
                intent.putExtra("icon", R.drawable.ic_geo);
                // For non-geo payloads these are the 0.0 defaults.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("query", address);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Contact":
                intent = new Intent(context, EnterContactDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "Contact");
                intent.putExtra("icon", R.drawable.ic_add_contact);
                intent.putExtra("name", name);
                intent.putExtra("organization", organization);
                intent.putExtra("address", address);
                intent.putExtra("email", email);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "Calendar":
                intent = new Intent(context, EnterCalendarDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "Calendar");
                intent.putExtra("icon", R.drawable.ic_calendar);
                intent.putExtra("event_name", name);
                // The times are passed as the raw event strings, not as milliseconds.
                intent.putExtra("start_time", calendarStartTime);
                intent.putExtra("end_time", calendarEndTime);
                intent.putExtra("location", address);
                intent.putExtra("description", notes);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case "SMS":
                intent = new Intent(context, EnterSMSDetailsForQRCodeAndBarcodeActivity.class);
                intent.putExtra("title", "SMS");
                intent.putExtra("icon", R.drawable.ic_sms);
                intent.putExtra("phone", phoneNumber);
                // The SMS body is sent under "message" but read from emailBody, where the sms
                // branch stored it.
                intent.putExtra("message", emailBody);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            default:
                Toast.makeText(context, getString(R.string.edit_not_supported), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void loadData() {
        // The list is cleared first so that repeated calls rebuild it instead of adding duplicate
        // entries.
        listCategories.clear();
        listCategories.add(new Categories("Instagram", R.drawable.ic_instagram));
        listCategories.add(new Categories("Facebook", R.drawable.ic_facebook));
        listCategories.add(new Categories("Youtube", R.drawable.ic_youtube));
        listCategories.add(new Categories(Constants.CATEGORY_CLIPBOARD, R.drawable.ic_clipboard));
        listCategories.add(new Categories(Constants.CATEGORY_TEXT, R.drawable.ic_text));
        listCategories.add(new Categories(Constants.CATEGORY_WEBSITE, R.drawable.ic_calendar));
        listCategories.add(new Categories(Constants.CATEGORY_PHONE, R.drawable.ic_phone));
        listCategories.add(new Categories("Email", R.drawable.ic_email));
        listCategories.add(new Categories("Contact", R.drawable.ic_contact));
        listCategories.add(new Categories("SMS", R.drawable.ic_sms));
        listCategories.add(new Categories("Wifi", R.drawable.ic_wifi));
        listCategories.add(new Categories("Geo", R.drawable.ic_geo));
        listCategories.add(new Categories("Calendar", R.drawable.ic_calendar));
        listCategories.add(new Categories("My Card", R.drawable.ic_my_card));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // result_menu supplies the save, delete, edit and share items handled below.
        inflater.inflate(R.menu.result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Saving and sharing work from the raw payload and format, not from the displayed
            // detail text.
            case R.id.save:
                DialogManager.saveBarcode(this, message, format);
                break;
            case R.id.delete:
                // The history row is removed only after the user confirms. It is matched on all
                // four values, which is why labelText must already be normalized to "" in onCreate,
                // and the screen closes afterwards.
                DialogManager.confirmDelete(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        historyManager.deleteHistory(context, format, message, labelText, date);
                        finish();
                    }
                });
                break;
            case R.id.edit:
                editCode(qr_type);
                break;
            case R.id.share:
                DialogManager.shareDialog(context, message, format);
                break;
        }
        // Returning true marks every item as handled, including ids this switch does not list.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The remaining lifecycle hooks all forward to Revenue after the superclass call, each
        // guarded against revenue not having been built yet.
        if (revenue != null) {
            revenue.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (revenue != null) {
            revenue.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (revenue != null) {
            revenue.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (revenue != null) {
            revenue.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (revenue != null) {
            revenue.onDestroy();
        }
        if (suggestionReceiver != null) {
            getApplicationContext().unregisterReceiver(suggestionReceiver);
        }
    }

}
