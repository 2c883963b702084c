/*
 * Shows a form for the user's own contact card: name, organization, phone, email, address and
 * notes. onCreate finds the views and then runs fillCardInfo, which uses stored preferences to
 * decide whether the card layout and Done button are shown. It then attaches a watcher to the name
 * field and a shared listener class to done, delete and back. escape backslash-escapes colons and
 * semicolons in a value. The lifecycle callbacks forward to the ad helper.
 */
package grant.code.scanner.qr_code_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.qrcode.listeners.MyCardClickListener;

import grant.code.scanner.utility.AppPreference;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

/**
 * Screen for the user's own contact card, whose stored fields live in AppPreference.
 */
public class EnterMyCardDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public ImageView backButton, doneButton;
    public EditText fullNameEdit, organizationEdit, phoneEdit, emailEdit, addressEdit, notesEdit;
    public LinearLayout cardInfoLayout;
    public AdsManager adHelper;
    public FloatingActionButton deleteButton;
    public Context context;

    /**
     * Puts a backslash before every ':' and ';' and leaves other characters unchanged, so "A:B;C"
     * becomes "A\:B\;C". A value with neither character is returned as the same instance, and a
     * null value throws.
     */
    public final String escape(String value) {
        // This pre-check keeps the common case, with no special character, from building a
        // StringBuilder at all.
        if ((value.indexOf(':') >= 0) || (value.indexOf(';') >= 0)) {
            int length = value.length();
            // The capacity is the input length, which is the minimum size needed; each escape adds
            // one more character and the builder grows as needed.
            StringBuilder escaped = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                char c = value.charAt(i);
                if ((c == ':') || (c == ';')) {
                    escaped.append('\\');
                }
                escaped.append(c);
            }
            return escaped.toString();
        }
        return value;
    }

    /**
     * When the stored "full_name" is empty, makes the Done button and card info layout visible.
     * When it is non-empty, parses the stored "formatted_content" as HTML and discards the result,
     * leaving visibility as the layout set it. Any exception, including one from the preference
     * reads, is printed and swallowed, so onCreate continues.
     */
    public final void fillCardInfo() {
        try {
            if (AppPreference.getInstance(this).getString("full_name").length() > 0) {
                Html.fromHtml(AppPreference.getInstance(this).getString("formatted_content"), Html.FROM_HTML_MODE_LEGACY);
                // both branches end in a NullPointerException that is caught below
                throw null;
            }
            doneButton.setVisibility(View.VISIBLE);
            cardInfoLayout.setVisibility(View.VISIBLE);
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_mycard_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        context = this.getApplicationContext();
        fullNameEdit = findViewById(R.id.etFullName);
        organizationEdit = findViewById(R.id.etOrganization);
        notesEdit = findViewById(R.id.etNotes);
        addressEdit = findViewById(R.id.etAddress);
        phoneEdit = findViewById(R.id.etPhone);
        emailEdit = findViewById(R.id.etEmail);
        cardInfoLayout = findViewById(R.id.layoutCardInfo);
        LinearLayout qrInfoLayout = findViewById(R.id.layoutQRInfo);
        FloatingActionButton copyButton = findViewById(R.id.floatBtnCopy);
        FloatingActionButton shareButton = findViewById(R.id.floatBtnShare);
        FloatingActionButton editButton = findViewById(R.id.floatBtnEdit);
        deleteButton = findViewById(R.id.floatBtnDelete);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        // Must come after doneButton and cardInfoLayout are found, because fillCardInfo changes
        // their visibility. Done is not disabled on this screen; only visibility is adjusted.
        fillCardInfo();
        // The name field is the only one watched, and it is attached after fillCardInfo.
        fullNameEdit.addTextChangedListener(new InputTextWatcher(this, 5));
        // Done, delete and back get 0, 1 and 2 on the shared listener class.
        doneButton.setOnClickListener(new MyCardClickListener(this, 0));
        deleteButton.setOnClickListener(new MyCardClickListener(this, 1));
        backButton.setOnClickListener(new MyCardClickListener(this, 2));
        // Assigned last in onCreate, so the lifecycle overrides null-check it before forwarding.
        adHelper = new AdsManager(this, findViewById(R.id.ad_layout));
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        adHelper.enabled = false;
        adHelper.requestConsent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
