/*
 * Shows one scanned or generated barcode. It reads the code text, format, label and date from the
 * launching intent, can append the entry to a history list kept in preferences, and fills the
 * result views. It then starts a background task that renders the barcode at 660 pixels, black on
 * white, and checks the text's prefix (tel:, mailto:, sms:, MECARD:, geo:, WIFI: or a VEVENT
 * block) to copy structured fields into public fields and, for some types, replace the shown title
 * and text. Menu items save, edit, delete or share the code, and lifecycle callbacks are forwarded
 * to the ad banner once it exists.
 */
package grant.code.scanner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.wifi.billing.BarcodeGenerateCallback;
import app.wifi.billing.DispatchListener;

import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.manager.HistoryManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.WriterException;

import java.util.List;

import ads.AdsManager;

import app.ui.listeners.GenerateButtonListener;

import app.barcode.BarcodeBitmapTask;

import app.prefs.PreferenceHelper;

import app.result.geo.GeoResult;

import app.result.contact.ContactResult;

import app.result.calendar.CalendarResult;

import actions.ActionListener;

public class ScannedResultActivity extends AppCompatActivity {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Set to this instance in onCreate; the saveFileLauncher callback runs later and passes it to
	 * DialogManager.handleUri, so it is already set by then.
	 */
	public ScannedResultActivity activity;
	public TextView outputFormat;
	public TextView outputText;
	public ImageView outputImage;
	/**
	 * result is the raw code text, which every type check below reads; format is upper-cased when
	 * it is read from the intent.
	 */
	public String result, format, label, date;
	public AdsManager adBanner;
	public HistoryManager historyHelper;
	public FloatingActionButton copyButton;
	public TextView labelText;
	public ImageView labelIcon;
	// contact
	public String contactName = "", organisation = "", phoneNumber = "", eventSummary, eventLocation, eventStart, eventEnd;
	public String wifiName = "", wifiPassword = "", wifiType = "";
	/**
	 * Set only for geo: results and otherwise stay 0.
	 */
	public double longitude, latitude;
	//file operation
	public int savedRequestCode, savedType, savedLength;
	// the pending export, written by SaveClickListener and read when the folder picker returns
	public String content, exportFormat, extension, fileName;
	public int foregroundColor, backgroundColor, codeSize;
	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the activity starts; the returned ActivityResult is passed to DialogManager.handleUri
	 * together with savedType and savedLength.
	 */
	public final ActivityResultLauncher saveFileLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
					result -> DialogManager.handleUri(activity, result, savedType, savedLength ));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_scanned_result);

		// Set title and enable back button
		setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		activity = ScannedResultActivity.this;
		historyHelper = new HistoryManager();
		// Intent values
		result = getIntent().getStringExtra("result");
		// Requires a "format" extra, because toUpperCase is called on it directly.
		format = getIntent().getStringExtra("format").toUpperCase();
		label = getIntent().getStringExtra("label");
		date = getIntent().getStringExtra("date");

		// UI elements
		outputFormat = findViewById(R.id.output_format);
		outputText = findViewById(R.id.output_text);
		outputImage = findViewById(R.id.output_image);

		outputImage = findViewById(R.id.output_image);
		labelText = findViewById(R.id.label);
		labelIcon = findViewById(R.id.label_icon);
		copyButton = findViewById(R.id.floatBtnCopy);
		// A null label makes isEmpty throw NullPointerException, which is caught here, so both a
		// null and an empty label end as "" with the icon hidden; a non-empty label keeps the icon
		// visible.
		try {
			if (label.isEmpty()) {
				label = "";
				labelIcon.setVisibility(View.INVISIBLE);
			}
		} catch (NullPointerException e) {
			label = "";
			labelIcon.setVisibility(View.INVISIBLE);
		}
		// With "disable_save" true nothing is stored; otherwise "generated" picks the preference
		// key. The whole list is rewritten as one string joined by ",!", and the entry is appended
		// without any duplicate check, so each opening with saving enabled adds another copy.
		if (!getIntent().getBooleanExtra("disable_save", false)) {
			if (getIntent().getBooleanExtra("generated", false)) {
				List list = historyHelper.getList(activity, "generated_history");
				list.add(historyHelper.joinData(format, result, label, date));
				PreferenceHelper.putStringPref(activity, "generated_history", TextUtils.join(",!", list));
			} else {
				List list = historyHelper.getList(activity, "scanned_history");
				String entry = historyHelper.joinData(format, result, label, date);
				list.add(entry);
				Log.e("eeee", entry);
				PreferenceHelper.putStringPref(activity, "scanned_history", TextUtils.join(",!", list));
			}
		}
		// Shows the raw format and text first; the tel, mailto, sms and MECARD branches below
		// replace this with a parsed title and text.
		showResult(format, result, label);

		// Attempt to generate barcode image
		try {
			// The image is produced asynchronously and delivered to DispatchListener with code 23;
			// if configure throws WriterException, execute is skipped and no image is shown.
			BarcodeBitmapTask task = new BarcodeBitmapTask();
			task.listener = new DispatchListener(this, 23);
			task.configure(activity, result, format, Color.BLACK, Color.WHITE, 660);
			task.execute();
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// check for various types
		try {
			if (URLUtil.isValidUrl(result) && Patterns.WEB_URL.matcher(result).matches()) {
			}

			// Only the first matching branch runs, and the prefixes are case-sensitive, so "TEL:"
			// matches none of them; the geo, WIFI and VEVENT branches only fill fields and leave
			// the raw display in place.
			if (result.startsWith("tel:")) {
				try {
					phoneNumber = result.replace("tel:", "");
					Log.e("eeee", "phone: number:" + phoneNumber);
					String text = "Contact:" + phoneNumber;
					showResult(formatTitle("Contact"), text, label);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.startsWith("mailto:")) {
				try {
					// A missing subject or body is left empty.
					int query = result.indexOf("?"), bodyAt = Math.max(result.indexOf("?body="), result.indexOf("&body="));
					String emailTo = result.substring(result.indexOf(":") + 1, query < 0 ? result.length() : query);
					String subject = result.contains("?subject=") ? result.substring(result.indexOf("?subject=") + 9, bodyAt < 0 ? result.length() : bodyAt) : "";
					String body = bodyAt < 0 ? "" : result.substring(bodyAt + 6);
					Log.e("eeee", "email to: " + emailTo + "\n subject " + subject + "\n body " + body);
					String text = "Mail: " + emailTo + "\n subject: " + subject + "\n body: " + body;
					showResult(formatTitle("Mail"), text, label);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.startsWith("sms:")) {
				try {
					// "sms:555" without a "?body=" part gives an empty body.
					String smsTo = result.substring(result.indexOf(":") + 1, result.contains("?") ? result.indexOf("?") : result.length());
					String body = result.contains("?body=") ? result.substring(result.indexOf("?body=") + 6) : "";
					Log.e("eeee", "SmS to: " + smsTo + "\nSMS body: " + body);
					String text = "sms: " + smsTo + "\n Message: " + body;
					showResult(formatTitle("SMS"), text, label);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.startsWith("MECARD:")) {
				try {
					// Only the name and organisation are displayed; the email and address are only
					// logged, and the phone goes into phoneNumber.
					ContactResult contact = PreferenceHelper.parseMeCard(result);
					contactName = contact.name;
					organisation = contact.organization;
					// Only the first phone is read; a contact without one leaves it empty.
					String number = contact.phones.isEmpty() ? "" : contact.phones.get(0);
					phoneNumber = number;
					if (number != null && number.length() > 0) {
						Log.e("eeee", "number: " + number);
					}
					String email = contact.email;
					if (email != null && email.length() > 0) {
						Log.e("eee", "email: " + email);
					}
					String address = contact.address;
					if (address != null && address.length() > 0) {
						Log.e("eeee", "address: " + address);
					}

					String text = "Name: " + contactName + "\n Organisation: " + organisation;
					showResult(formatTitle("Contact"), text, label);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.startsWith("geo:")) {
				try {
					String realResult = result;
					// The "?q=" query is cut off before parsing so only the coordinates reach
					// parseGeoUri; for "geo:1.5,2.5?q=Park" the parser sees "geo:1.5,2.5".
					if (realResult.contains("?q=")) {
						realResult = realResult.substring(0, realResult.indexOf("?q="));
					}
					// Whatever parseGeoUri throws is caught below, and latitude and longitude then
					// stay 0.
					GeoResult geo = PreferenceHelper.parseGeoUri(realResult);
					latitude = geo.latitude;
					longitude = geo.longitude;
					// The "?q=" address is never stored; it is only logged together with the
					// coordinates.
					if (result.contains("?q=")) {
						Log.e("eeee", "address: " + result.substring(result.indexOf("?q=") + 3) + "lon: " + longitude + "lat: " + latitude);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.startsWith("WIFI:")) {
				try {
					// The parsed object's slots map as follows: secondary to the network name,
					// primary to the password, tertiary to the security type.
					BarcodeGenerateCallback info = PreferenceHelper.parseWifiConfig(result);
					wifiName = (String) info.secondary;
					wifiPassword = (String) info.primary;
					wifiType = (String) info.tertiary;

					Log.e("eeee", "wifi name: " + wifiName + "\n wifi type: " + wifiType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.contains("BEGIN:VEVENT")) {
				try {
					// The slice runs from "BEGIN:VEVENT" through the end of "END:VEVENT"; if
					// "END:VEVENT" is missing, indexOf gives -1, the end index becomes 9,
					// substring throws, and the catch below leaves the fields unchanged.
					CalendarResult calendar = PreferenceHelper.parseCalendarEvent(result.substring(result.indexOf("BEGIN:VEVENT"), result.indexOf("END:VEVENT") + "END:VEVENT".length()));
					contactName = calendar.summary;
					if (result.contains("PRODID:") && !result.substring(result.indexOf("PRODID:"), result.indexOf("BEGIN:VEVENT")).contains("\n")) {
						// The app's calendar form writes the event name as "PRODID:" on the
						// one-line header; then the text between it and "BEGIN:VEVENT" replaces the
						// event summary as the name (a standard file's producer line keeps the
						// summary). This assumes PRODID comes first, otherwise substring throws.
						contactName = result.substring(result.indexOf("PRODID:") + "PRODID:".length(), result.indexOf("BEGIN:VEVENT"));
					}
					String location = calendar.location;
					String start = calendar.start;
					String end = calendar.end;
					Log.e("eeee", "name: " + contactName + "\n address: " + location + "\nstart Time: " + start + "\nend Time: " + end);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The copy button is wired to GenerateButtonListener with code 1. The banner is created
		// only after parsing, and its enabled flag is cleared before consent is requested.
		copyButton.setOnClickListener(new GenerateButtonListener(this, 1));
		adBanner = new AdsManager(this, findViewById(R.id.ad_layout));
		adBanner.adPlaceholder = findViewById(R.id.ad_space);
		adBanner.attachMenuListener(getSupportActionBar());
		adBanner.enabled = false;
		adBanner.requestConsent();
	}

	/**
	 * Always prefixes "QR_CODE", whatever the real format is; for example, formatTitle("SMS")
	 * returns "QR_CODE(SMS)".
	 */
	public String formatTitle(String format) {
		return "QR_CODE" + "(" + format + ")";
	}

	/**
	 * Writes the title into outputFormat, the body into outputText and the label into labelText;
	 * onCreate may call it twice, and the second call wins.
	 */
	public void showResult(String format, String text, String label) {
		outputFormat.setText(format);
		outputText.setText(text);
		labelText.setText(label);
	}
	
	// Set up options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater inflater = getMenuInflater();
		// Puts the save, edit, delete and share items that onOptionsItemSelected handles into the
		// action bar.
		inflater.inflate(R.menu.result_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// adBanner is assigned only at the end of onCreate, so any earlier exit from onCreate
		// leaves it null; every lifecycle hook checks for that.
		if (adBanner != null) {
			adBanner.onDestroy();
		}
	}


	// When an item is selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, including unknown ids, returns true, so no selection falls through to the
		// default handling.
		switch (item.getItemId()) {
			case R.id.save:
				// The launcher is passed on so that the save flow can open the folder picker,
				// whose result comes back through saveFileLauncher.
				DialogManager.saveCode(this, result, format, 1, saveFileLauncher);
				break;
			case R.id.edit:
				// Opens the editor with the current values and "edit" set to true; this screen
				// stays on the back stack.
				Intent managePage = new Intent(activity, CreateBarcodeActivity.class);
				managePage.putExtra("result", result);
				managePage.putExtra("format", format);
				managePage.putExtra("label", label);
				managePage.putExtra("edit", true);

				startActivity(managePage);
				break;
			case R.id.delete:
				// Deletion only proceeds after the confirmation dialog calls ActionListener with
				// code 2.
				DialogManager.confirmDelete(activity, new ActionListener(this, 2));
				break;
			case R.id.share:
				DialogManager.shareCode(activity, result, format);
				break;
			case android.R.id.home:
				// The up arrow simply closes this screen.
				finish();
				break;
		}
		return true;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		if (adBanner != null) {
			// Forwards the resume to the banner.
			adBanner.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adBanner != null) {
			// Forwards the pause to the banner.
			adBanner.onPause();
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		if (adBanner != null) {
			// Forwards the start to the banner.
			adBanner.onStart();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Forwards the stop to the banner.
		if (adBanner != null) {
			adBanner.onStop();
		}
	}
}
