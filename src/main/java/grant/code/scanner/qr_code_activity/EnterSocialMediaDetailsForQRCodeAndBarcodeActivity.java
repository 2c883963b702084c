/*
 * Collects a URL or ID for the service named by the "title" extra, offering two selectable labels
 * for the two input forms. onCreate derives the label texts and hint from the title and, in edit
 * mode, prefills the field from the "web" extra. Clear, done, both labels and back all route to
 * one listener class holding this activity. The lifecycle callbacks forward to the ad helper.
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

import app.qrcode.listeners.SocialMediaClickListener;

import app.input.InputTextWatcher;

import grant.code.scanner.R;

public class EnterSocialMediaDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public EditText inputEdit;
    public ImageView clearButton, backButton, doneButton;
    public TextView urlLabel, idLabel;
    public AdsManager adHelper;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_enter_details_social_media_for_qr_and_barcode);
        context = this.getApplicationContext();
        getIntent().getBooleanExtra("isEdit", false);

        inputEdit = findViewById(R.id.inputText);
        clearButton = findViewById(R.id.ivClear);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        doneButton.setEnabled(false);

        urlLabel = findViewById(R.id.tvUrl);
        idLabel = findViewById(R.id.tvId);
        // The URL label starts selected and the ID label unselected, so the URL form is the
        // initial choice.
        urlLabel.setSelected(true);
        idLabel.setSelected(false);
        // Label texts come from the title: "Instagram" gives "Instagram URL" and "Instagram ID",
        // while only the exact title "Youtube" gets "Youtube Channel ID". The title extra must be
        // present, since equals is called on it.
        urlLabel.setText(getIntent().getStringExtra("title") + " URL");

        if (getIntent().getStringExtra("title").equals("Youtube")) {
            idLabel.setText(getIntent().getStringExtra("title") + " Channel ID");
        } else {
            idLabel.setText(getIntent().getStringExtra("title") + " ID");
        }
        inputEdit.setHint(getIntent().getStringExtra("title"));
        // In edit mode, Done is enabled and the field shows the "web" extra, whichever label is
        // selected.
        boolean isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            doneButton.setEnabled(true);
            try {
                inputEdit.setText(getIntent().getStringExtra("web"));

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // The watcher is attached after the prefill so the initial text does not reach it.
        inputEdit.addTextChangedListener(new InputTextWatcher(this, 7));
        // One listener class serves five views, told apart by 0 for clear, 1 for done, 2 for the
        // URL label, 3 for the ID label and 4 for back.
        clearButton.setOnClickListener(new SocialMediaClickListener(this, 0));
        doneButton.setOnClickListener(new SocialMediaClickListener(this, 1));
        urlLabel.setOnClickListener(new SocialMediaClickListener(this, 2));
        idLabel.setOnClickListener(new SocialMediaClickListener(this, 3));

        backButton.setOnClickListener(new SocialMediaClickListener(this, 4));

        // Assigned last in onCreate; the lifecycle overrides forward to it only when it is
        // non-null.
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
