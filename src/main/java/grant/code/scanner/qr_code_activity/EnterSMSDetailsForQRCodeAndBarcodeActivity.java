/*
 * Collects a phone number and message, filled from the "phone" and "message" extras when the
 * "edit" extra is true. onCreate builds the full-screen form, watches the phone field and routes
 * done and back to a listener holding this activity. The lifecycle callbacks forward to the ad
 * helper.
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

import app.qrcode.listeners.SmsClickListener;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

public class EnterSMSDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public EditText phoneEdit, messageEdit;
    public ImageView backButton, doneButton;
    public AdsManager adHelper;
    public Context context;

    /**
     * Any exception thrown by the default back handling is printed and swallowed rather than
     * propagated.
     */
    @Override
    public final void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_sms_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        context = this.getApplicationContext();
        getIntent().getBooleanExtra("isEdit", false);

        phoneEdit = findViewById(R.id.etPhone);
        messageEdit = findViewById(R.id.etMessage);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        // Done starts disabled and is enabled here only in edit mode.
        doneButton.setEnabled(false);
        boolean isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            doneButton.setEnabled(true);
            try {
                phoneEdit.setText(getIntent().getStringExtra("phone"));
                messageEdit.setText(getIntent().getStringExtra("message"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Only the phone field is watched. Attaching the watcher after the prefill keeps the
        // initial text from reaching it.
        phoneEdit.addTextChangedListener(new InputTextWatcher(this, 6));
        // Done and back get 0 and 1 on the shared listener class.
        doneButton.setOnClickListener(new SmsClickListener(this, 0));
        backButton.setOnClickListener(new SmsClickListener(this, 1));
        // Assigned last in onCreate, which is why the lifecycle overrides check it for null.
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
