/*
 * Shows one scanned or generated barcode. onCreate reads the result text, format, label and date
 * from the launching Intent and records them in history unless told not to. It then shows the raw
 * text and renders a barcode image asynchronously. setDataToViews inspects the text's scheme
 * prefix and, for some prefixes, replaces the shown format and text with a readable summary. The
 * menu actions reuse the same four Intent values, so delete removes the same history entry that
 * onCreate saved, and each lifecycle callback forwards to the ad helper once it exists.
 */
package grant.code.scanner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.WriterException;

import grant.app.revenue.Revenue;
import app.prefs.PreferenceHelper;
import app.result.calendar.CalendarResult;
import app.result.contact.ContactResult;
import app.result.geo.GeoResult;
import app.wifi.billing.BarcodeGenerateCallback;
import grant.code.scanner.manager.BarcodeGeneratorManager;
import grant.code.scanner.manager.BarcodeImageManager;
import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.manager.HistoryManager;
import grant.code.scanner.utility.AppLogger;

public class ScannedResult extends AppCompatActivity {
    public String savedTo;
    /**
     * Filled only by the geo: branch of setDataToViews, from the parsed coordinates.
     */
    public double latitude, longitude;
    /**
     * Overwritten by the tel:, MECARD: and VEVENT branches of setDataToViews; the empty defaults
     * remain when no branch matches or parsing fails early.
     */
    public String name = "", notes = "", organization = "", phoneNumber = "";
    /**
     * Set only from a parsed WIFI: payload.
     */
    private String wifiName = "", wifiPassword = "", wifiType = "";
    /**
     * Read from the launching Intent in onCreate; the menu actions pass these on unchanged.
     */
    String message, format, date, labelText;
    Bitmap barcode_bitmap;
    TextView result_format, result_text, label;
    ImageView result_image, label_ico;
    FloatingActionButton copy;
    Context context;
    HistoryManager historyManager;
    Revenue revenue;
    private TextView tvDateTime;
    private TextView tvType;
    public TextView tvContent;

    /**
     * Shows an interstitial through the ad helper, and does nothing if called before onCreate has
     * created it.
     */
    public void showFullScreenAd() {
        if (revenue != null) {
            revenue.onShowInterstitial();
        }
    }

    /**
     * Order matters here: the label is normalised before it is saved and shown, and setText shows
     * the raw text before setDataToViews, which may replace it with a summary or leave it as is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_scanned_result);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = ScannedResult.this;
        historyManager = new HistoryManager();
        message = getIntent().getStringExtra("result");
        // The upper-cased format is the value later used for saving, deleting, editing, saving the
        // image and sharing.
        format = getIntent().getStringExtra("format").toUpperCase();
        labelText = getIntent().getStringExtra("label");
        date = getIntent().getStringExtra("date");

        result_format = findViewById(R.id.output_format);
        result_text = findViewById(R.id.output_text);

        result_image = findViewById(R.id.output_image);
        result_image = findViewById(R.id.output_image);
        label = findViewById(R.id.label);
        label_ico = findViewById(R.id.label_icon);
        copy = findViewById(R.id.floatBtnCopy);

        // A missing label makes isEmpty throw NullPointerException, so the null and empty cases
        // both end with an empty label and a hidden label icon.
        try {
            if (labelText.isEmpty()) {
                labelText = "";
                label_ico.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException e) {
            labelText = "";
            label_ico.setVisibility(View.INVISIBLE);
        }

        // Saving happens unless the caller sets disable_save; the generated flag picks generated
        // history, and scanned history is the default when that extra is absent.
        if (!getIntent().getBooleanExtra("disable_save", false)) {
            if (getIntent().getBooleanExtra("generated", false)) {
                historyManager.saveGenerated(context, format, message, labelText, date);
            } else {
                historyManager.saveScanned(context, format, message, labelText, date);
            }
        }

        setText(format, message, labelText);
        try {
            BarcodeGeneratorManager barcodeGeneratorManager = new BarcodeGeneratorManager();

            // The listener is attached before CreateImage and execute so the finished bitmap
            // reaches result_image through this callback.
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

        setDataToViews();
        // Copies whatever result_text shows at click time, which is the summary if setDataToViews
        // produced one, otherwise the raw message.
        copy.setOnClickListener(v -> {
            String text = result_text.getText().toString();
            PreferenceHelper.copyToClipboard(ScannedResult.this, text);
        });
        // Created last, so lifecycle callbacks that run before this point see null and skip it.
        revenue = new Revenue(this, (LinearLayout) findViewById(R.id.ad_layout));
        revenue.setAdSpace((LinearLayout) findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();
    }

    /**
     * Only the first matching prefix below is handled, in the order written, and the matching is
     * case-sensitive, so for example "TEL:123" matches nothing and the raw text stays shown. Any
     * parse failure is caught and printed, leaving whatever setText last showed.
     */
    public void setDataToViews() {
        try {

            if (URLUtil.isValidUrl(message)) {
                Patterns.WEB_URL.matcher(message).matches();
            }

            String contents = message;

            AppLogger.getInstance().e("CONTENTS RESULT: ", "===" + this.message);

            try {
                if (message.startsWith("tel:")) {

                    // For "tel:123" the number is "123" and the view shows "Contact:123" under the
                    // format QR_CODE(Contact).
                    phoneNumber = message.replace("tel:", "");

                    Log.e("eeee", "phone: " + "number:" + phoneNumber);
                    setText(getFormat("Contact"), "Contact:" + phoneNumber, labelText);

                } else if (message.startsWith("mailto:")) {
                    try {
                        // A missing subject or body is left empty.
                        int query = message.indexOf("?"), bodyAt = Math.max(message.indexOf("?body="), message.indexOf("&body="));
                        String emailTo = message.substring(message.indexOf(":") + 1, query < 0 ? message.length() : query);
                        String subject = message.contains("?subject=") ? message.substring(message.indexOf("?subject=") + 9, bodyAt < 0 ? message.length() : bodyAt) : "";
                        String body = bodyAt < 0 ? "" : message.substring(bodyAt + 6);

                        Log.e("eeee", "email to: " + emailTo + "\n subject " + subject + "\n body " + body);

                        String data = "Mail: " + emailTo + "\n subject: " + subject + "\n body: " + body;

                        setText(getFormat("Mail"), data, labelText);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.startsWith("sms:")) {

                    try {
                        // For "sms:555?body=hey" the recipient is "555" and the body "hey";
                        // "sms:555" alone gives an empty body.
                        String smsTo = message.substring(message.indexOf(":") + 1, message.contains("?") ? message.indexOf("?") : message.length());
                        String messageBody = message.contains("?body=") ? message.substring(message.indexOf("?body=") + 6) : "";


                        Log.e("eeee", "SmS to: " + smsTo + "\n" + "SMS body: " + messageBody);

                        String data = "sms: " + smsTo + "\n Message: " + messageBody;


                        setText(getFormat("SMS"), data, labelText);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.startsWith("MECARD:")) {
                    try {

                        // Parse
                        ContactResult meCard = PreferenceHelper.parseMeCard(contents);
                        name = meCard.name;
                        organization = meCard.organization;
                        // Takes the first telephone; a card without one leaves it empty.
                        phoneNumber = meCard.phones.isEmpty() ? "" : meCard.phones.get(0);

                        if (phoneNumber != null && phoneNumber.length() > 0) {
                            Log.e("eeee", "number: " + phoneNumber);
                        }

                        String email = meCard.email;

                        if (email != null && email.length() > 0) {

                            Log.e("eee", "email: " + email);
                        }

                        String address = meCard.address;

                        if (address != null && address.length() > 0) {
                            Log.e("eeee", "address: " + address);
                        }

                        // Only the name and organisation reach the screen; the phone, email and
                        // address are only logged.
                        String data = "Name: " + name + "\n Organisation: " + organization;

                        setText(getFormat("Contact"), data, labelText);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.startsWith("geo:")) {
                    try {
                        String geoUri = "";
                        // The parser gets only the part before "?q=", so "geo:1.5,2.5?q=Home" is
                        // parsed as "geo:1.5,2.5" and "Home" is read as the address. This branch,
                        // like the WIFI: and VEVENT branches, only stores fields and logs without
                        // calling setText.
                        if (contents.contains("?q=")) {
                            geoUri = contents.substring(0, contents.indexOf("?q="));
                        } else {
                            geoUri = contents;
                        }
                        GeoResult geoCard = PreferenceHelper.parseGeoUri(geoUri);
                        latitude = geoCard.latitude;
                        longitude = geoCard.longitude;
                        //address
                        if (contents.contains("?q=")) {
                            String address = "";
                            address = contents.substring(contents.indexOf("?q=") + 3);

                            Log.e("eeee", "address: " + address + "lon: " + longitude + "lat: " + latitude);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.startsWith("WIFI:")) {
                    try {
                        // Keeps the network name, password and security type in fields; the log
                        // line leaves out the password.
                        BarcodeGenerateCallback wifiCard = PreferenceHelper.parseWifiConfig(contents);
                        wifiName = (String) wifiCard.secondary;
                        wifiPassword = (String) wifiCard.primary;
                        wifiType = (String) wifiCard.tertiary;

                        Log.e("eeee", "wifi name: " + wifiName + "\n wifi type: " + wifiType);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.contains("BEGIN:VEVENT")) {
                    try {
                        // Passes the parser only the span from BEGIN:VEVENT through the end of
                        // END:VEVENT (that index plus its 10 characters), so any surrounding
                        // calendar lines are dropped.
                        CalendarResult vEvent = PreferenceHelper.parseCalendarEvent(contents.substring(contents.indexOf("BEGIN:VEVENT"), contents.indexOf("END:VEVENT") + "END:VEVENT".length()));
                        // Parse
                        name = vEvent.summary;
                        // The app's calendar form writes the event name as PRODID: on the
                        // one-line header; then the name becomes everything between that key and
                        // BEGIN:VEVENT, replacing the summary. A standard calendar file has its
                        // producer on a line of its own and keeps the summary.
                        if (contents.contains("PRODID:") && !contents.substring(contents.indexOf("PRODID:"), contents.indexOf("BEGIN:VEVENT")).contains("\n"))
                            name = contents.substring(contents.indexOf("PRODID:") + 7, contents.indexOf("BEGIN:VEVENT"));

                        //Address
                        String address = vEvent.location;
                        String start = vEvent.start;
                        String end = vEvent.end;

                        Log.e("eeee", "name: " + name + "\n " +
                                "address: " + address + "\n" +
                                "start Time: " + start + "\n" +
                                "end Time: " + end);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both for the first raw display and for the summaries, so each call fully replaces the
     * format, text and label.
     */
    public void setText(String formatText, String data_text, String label_text_str) {
        result_format.setText(formatText);
        result_text.setText(data_text);
        label.setText(label_text_str);
    }

    /**
     * For example getFormat("Mail") returns "QR_CODE(Mail)"; the scanned format itself is not used
     * in these labels.
     */
    String getFormat(String type) {
        return "QR_CODE(" + type + ")";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Always returns true, so every item, including unhandled ones, counts as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:

                // History is deleted only after the user confirms. The entry is matched by the
                // same format, text, label and date that onCreate saved, and the screen then
                // closes.
                DialogManager.confirmDelete(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        historyManager.deleteHistory(context, format, message, labelText, date);
                        finish();
                    }
                });
                break;

            case android.R.id.home:
                finish();

                break;

            case R.id.edit:
                Intent intent;
                // Reopens the same data in the barcode creator with the edit flag set; this screen
                // stays on the back stack underneath.
                intent = new Intent(context, CreateBarcode.class);
                intent.putExtra("result", message);
                intent.putExtra("format", this.format);
                intent.putExtra("label", labelText);
                intent.putExtra("edit", true);
                startActivity(intent);

                break;

            case R.id.save:
                DialogManager.saveBarcode(ScannedResult.this, message, format);
                break;

            case R.id.share:
                DialogManager.shareDialog(context, message, format);

                break;

        }
        return true;
    }

    /**
     * Each lifecycle callback calls the superclass first and then forwards to the ad helper once
     * it has been created.
     */
    @Override
    public void onStart() {
        super.onStart();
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
    }

}
