/*
 * Collects a Wi-Fi network's details for a code. onCreate fills the views, prefills them on an
 * edit launch, and hands the activity itself to the listeners in app.qrcode.listeners, which reach
 * the screen through its public fields. The two text watchers, the type popup and the Done and
 * back buttons use those listeners. The ad helper is built last and follows this activity's
 * lifecycle.
 */
package grant.code.scanner.qr_code_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.qrcode.listeners.WifiGenerateClickListener;
import app.qrcode.listeners.WifiTextWatcher;
import app.qrcode.listeners.WifiTypeClickListener;

import grant.code.scanner.R;

/**
 * Screen for a Wi-Fi network's name, password and security type (picked from the wifi_menu popup);
 * Done builds "WIFI:S:<ssid>;T:<type>;P:<password>". Opened from a result's edit, the fields come
 * from the wifi_name, wifi_password and wifi_type extras.
 */
public class EnterWifiDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    /**
     * Public so the listeners given this activity can read and change them.
     */
    public EditText ssidEdit, passwordEdit;
    public TextView typeText;
    public ImageView backButton, generateButton;
    /**
     * The token written after "T:": "WPA", "WEP" or "nopass".
     */
    public String wifiType = "WPA";
    public AdsManager adHelper;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window throws. The
        // keyboard stays hidden when the screen opens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_wifi_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        context = this.getApplicationContext();

        ssidEdit = findViewById(R.id.etSsid);
        passwordEdit = findViewById(R.id.etPassword);
        typeText = findViewById(R.id.tvWifiType);
        backButton = findViewById(R.id.ivBack);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        // getExtras() must be non-null here, so every launch needs extras; a missing icon key
        // reads as 0.
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        generateButton = findViewById(R.id.ivDone);
        // A fresh form starts with Done disabled; an edit launch enables it at once because its
        // fields arrive filled.
        generateButton.setEnabled(false);
        if (getIntent().getBooleanExtra("edit", false)) {
            generateButton.setEnabled(true);
            ssidEdit.setText(getIntent().getStringExtra("wifi_name"));
            passwordEdit.setText(getIntent().getStringExtra("wifi_password"));
            // Without a wifi_type extra, wifiType stays "WPA" and the label keeps its layout text.
            if (getIntent().getStringExtra("wifi_type") != null) {
                wifiType = getIntent().getStringExtra("wifi_type");
                typeText.setText(wifiType);
            }
        }
        // The watchers are added after the prefill, so the setText calls above do not trigger
        // them. Mode 0 watches the name and mode 1 the password.
        ssidEdit.addTextChangedListener(new WifiTextWatcher(this, 0));
        passwordEdit.addTextChangedListener(new WifiTextWatcher(this, 1));
        typeText.setOnClickListener(new WifiTypeClickListener(this));
        // One listener class serves both buttons: mode 0 is Done, mode 1 is back.
        generateButton.setOnClickListener(new WifiGenerateClickListener(this, 0));
        backButton.setOnClickListener(new WifiGenerateClickListener(this, 1));
        adHelper = new AdsManager(this, findViewById(R.id.ad_layout));
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        // The placeholder, the menu listener and the enabled flag are all set before
        // requestConsent, the last call, so the consent flow sees them.
        adHelper.enabled = false;
        adHelper.requestConsent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adHelper is assigned only at the end of onCreate, so each forward checks for null.
        if (adHelper != null) {
            adHelper.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adHelper != null) {
            adHelper.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adHelper != null) {
            adHelper.onStop();
        }
    }
}
