/*
 * Collects an email address, subject and body, filling them from Intent extras when the "edit"
 * extra is true. onCreate builds the full-screen form, attaches a watcher to the address field and
 * routes the done and back buttons to a listener that receives this activity. The other callbacks
 * only forward lifecycle events to the ad helper.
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

import app.qrcode.listeners.EmailDetailsClickListener;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

public class EnterEmailDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public EditText emailEdit, subjectEdit, bodyEdit;
    public ImageView backButton, doneButton;
    public AdsManager adHelper;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_email_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        context = this.getApplicationContext();
        getIntent().getBooleanExtra("isEdit", false);

        emailEdit = findViewById(R.id.etEmail);
        subjectEdit = findViewById(R.id.etSubject);
        bodyEdit = findViewById(R.id.etBody);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        // Done starts disabled; only edit mode enables it here.
        doneButton.setEnabled(false);
        TextView emailRequired = findViewById(R.id.tvEmailRequired);

        // In edit mode, all three fields are filled from "email", "email_subject" and
        // "email_body", and Done is enabled.
        if (getIntent().getBooleanExtra("edit", false)) {
            doneButton.setEnabled(true);
            try {
                emailEdit.setText(getIntent().getStringExtra("email"));
                subjectEdit.setText(getIntent().getStringExtra("email_subject"));
                bodyEdit.setText(getIntent().getStringExtra("email_body"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Only the address field is watched. The watcher is attached after the prefill so the
        // initial text does not reach it.
        emailEdit.addTextChangedListener(new InputTextWatcher(this, 4));
        // Done and back share one listener class, told apart by the integers 0 and 1.
        doneButton.setOnClickListener(new EmailDetailsClickListener(this, 0));
        backButton.setOnClickListener(new EmailDetailsClickListener(this, 1));
        // adHelper is assigned last in onCreate, which is why each lifecycle override checks it
        // for null before forwarding.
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
