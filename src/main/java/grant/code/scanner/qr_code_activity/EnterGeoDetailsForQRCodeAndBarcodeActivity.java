/*
 * Collects a latitude, longitude and free-text query, filled from Intent extras in edit mode.
 * onCreate attaches a separate watcher to each coordinate field and routes the done and back
 * buttons to a listener holding this activity. The remaining callbacks forward lifecycle events to
 * the ad helper.
 */
package grant.code.scanner.qr_code_activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

import app.qrcode.listeners.GeoDetailsClickListener;
import app.qrcode.listeners.GeoTextWatcher;

import grant.code.scanner.R;

public class EnterGeoDetailsForQRCodeAndBarcodeActivity extends AppCompatActivity {

    public EditText latitudeEdit, longitudeEdit, queryEdit;
    public ImageView backButton, doneButton;
    public AdsManager adHelper;
    /**
     * Holds this same activity instance, assigned in onCreate.
     */
    public EnterGeoDetailsForQRCodeAndBarcodeActivity self;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title bar feature above has to be requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_enter_geo_details_for_qr_and_barcode);
        getSupportActionBar().hide();
        self = this;
        getIntent().getBooleanExtra("isEdit", false);

        latitudeEdit = findViewById(R.id.etLatitude);
        longitudeEdit = findViewById(R.id.etLongitude);
        queryEdit = findViewById(R.id.etQuery);
        backButton = findViewById(R.id.ivBack);
        TextView titleLabel = findViewById(R.id.tvTitle);
        TextView categoryNameLabel = findViewById(R.id.tvCategoryName);
        categoryNameLabel.setText(getIntent().getStringExtra("title"));
        ImageView categoryIcon = findViewById(R.id.tvCategoryIcon);
        categoryIcon.setImageResource(getIntent().getExtras().getInt("icon"));
        doneButton = findViewById(R.id.ivDone);
        doneButton.setEnabled(false);
        // The "edit" extra decides whether the fields are prefilled and whether Done starts
        // enabled.
        boolean isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            doneButton.setEnabled(true);
            try {
                // Coordinates arrive as double extras and are shown through String.valueOf, so
                // 51.5 becomes "51.5". A missing key falls back to 0.0 and shows "0.0".
                longitudeEdit.setText(String.valueOf(getIntent().getDoubleExtra("longitude", 0.0)));
                latitudeEdit.setText(String.valueOf(getIntent().getDoubleExtra("latitude", 0.0)));
                queryEdit.setText(getIntent().getStringExtra("query"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Both coordinate fields use the same watcher class, with 0 for latitude and 1 for
        // longitude. Attaching them after the prefill keeps the initial values from reaching them.
        latitudeEdit.addTextChangedListener(new GeoTextWatcher(this, 0));
        longitudeEdit.addTextChangedListener(new GeoTextWatcher(this, 1));
        // Done gets 0 and back gets 1 on the shared listener class.
        doneButton.setOnClickListener(new GeoDetailsClickListener(this, 0));
        backButton.setOnClickListener(new GeoDetailsClickListener(this, 1));
        // Assigned at the end of onCreate; the lifecycle overrides below skip forwarding while it
        // is null.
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
