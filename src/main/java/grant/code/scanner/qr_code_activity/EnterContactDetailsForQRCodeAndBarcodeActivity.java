/*
 * Form for a contact's name, organization, address, phone and email. The done button starts
 * disabled, and when the "edit" extra is true the fields are filled from the extras and done is
 * enabled. An InputTextWatcher with index 2 watches the name field. Done and back clicks go to
 * ContactDetailsClickListener with indexes 0 and 1. escapeVCardValue puts a backslash before every
 * ':' and ';' in a value.
 */
package grant.code.scanner.qr_code_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.qrcode.listeners.ContactDetailsClickListener;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

public class EnterContactDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public Context appContext;

    public ImageView doneButton, backButton;
    public EditText nameEditText, organizationEditText, addressEditText, phoneEditText, emailEditText;

    public AdsManager adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_contact_details_for_qr_and_barcode);
        getSupportActionBar().hide();

        appContext = this.getApplicationContext();
        getIntent().getBooleanExtra("isEdit", false);

        nameEditText = findViewById(R.id.etFullName);
        organizationEditText = findViewById(R.id.etOrganization);
        addressEditText = findViewById(R.id.etAddress);
        phoneEditText = findViewById(R.id.etPhone);
        emailEditText = findViewById(R.id.etEmail);
        backButton = findViewById(R.id.ivBack);

        TextView toolbarTitle = findViewById(R.id.tvTitle);
        TextView toolbarCategoryName = findViewById(R.id.tvCategoryName);
        toolbarCategoryName.setText(getIntent().getStringExtra("title"));
        ImageView toolbarCategoryIcon = findViewById(R.id.tvCategoryIcon);
        toolbarCategoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        // Starts disabled. Within this class only the edit branch enables it, and the name field's
        // watcher is the only other listener attached to the form.
        doneButton.setEnabled(false);

        if (getIntent().getBooleanExtra("edit", false))
        {
            doneButton.setEnabled(true);
            // Only NullPointerException is caught here, so any other failure while filling the
            // fields escapes onCreate.
            try {
                nameEditText.setText(getIntent().getStringExtra("name"));
                phoneEditText.setText(getIntent().getStringExtra("phone"));
                organizationEditText.setText(getIntent().getStringExtra("organization"));
                addressEditText.setText(getIntent().getStringExtra("address"));
                emailEditText.setText(getIntent().getStringExtra("email"));

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        nameEditText.addTextChangedListener(new InputTextWatcher(this, 2));

        doneButton.setOnClickListener(new ContactDetailsClickListener(this, 0));
        backButton.setOnClickListener(new ContactDetailsClickListener(this, 1));

        LinearLayout bannerAdLayout = findViewById(R.id.ad_layout);
        adHelper = new AdsManager(this, bannerAdLayout);
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        adHelper.enabled = false;
        adHelper.requestConsent();

    }

    /**
     * Returns the same string when it holds neither ':' nor ';'. Otherwise it copies each
     * character and puts a backslash before every ':' and ';'. For example, "A;B:C" (5 characters)
     * becomes "A\;B\:C" (7 characters). Backslashes and commas already in the text are copied
     * unchanged, and a null argument throws a NullPointerException.
     */
    public final String escapeVCardValue(String s) {
        if (s.indexOf(':') < 0 && s.indexOf(';') < 0)
            return s;
        int len = s.length();

        // The original length is only a starting capacity; the builder grows when escapes make the
        // result longer.
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            char c = s.charAt(i);
            // escape field separators
            if (c == ':' || c == ';') sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // As in the other screens, each lifecycle callback is passed on to the ad helper after the
        // superclass call.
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
