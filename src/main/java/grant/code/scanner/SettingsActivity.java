/*
 * Settings screen with two switches that show and change the "beep" and "vibrate" boolean
 * preferences. onCreate reads both stored values into the switches, then hands clicks to
 * SettingsToggleListener, with index 0 for the vibrate switch and 1 for the beep switch. It also
 * builds an AdsManager over the banner layout with enabled cleared before consent is requested,
 * and every lifecycle callback is forwarded to that helper.
 */
package grant.code.scanner;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ads.AdsManager;

import app.prefs.PreferenceHelper;

import app.ui.listeners.SettingsToggleListener;

public class SettingsActivity extends AppCompatActivity {
    public SwitchCompat vibrateSwitch;
    public SwitchCompat beepSwitch;
    public SettingsActivity activityRef;
    public AdsManager adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.settings));

        activityRef = this;
        //Find objects
        vibrateSwitch = findViewById(R.id.vibrate);
        beepSwitch = findViewById(R.id.beep);

        // Both switches start from the stored preferences, so the screen shows what the scanner
        // will later read under the same keys.
        beepSwitch.setChecked(PreferenceHelper.getBooleanPref(activityRef, "beep"));
        vibrateSwitch.setChecked(PreferenceHelper.getBooleanPref(activityRef, "vibrate"));

        // The index is the only thing that tells the shared listener class which switch was
        // tapped.
        vibrateSwitch.setOnClickListener(new SettingsToggleListener(this, 0));
        beepSwitch.setOnClickListener(new SettingsToggleListener(this, 1));

        LinearLayout bannerAdLayout = findViewById(R.id.ad_layout);
        adHelper = new AdsManager(this, bannerAdLayout);
        adHelper.adPlaceholder = findViewById(R.id.ad_space);
        adHelper.attachMenuListener(getSupportActionBar());
        // enabled is cleared before requestConsent is called, so the helper starts that request
        // in the disabled state.
        adHelper.enabled = false;
        adHelper.requestConsent();

    }

    //    Menu code starts
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow closes the screen, and the item is still passed to super
        // afterwards.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //// Menu code ends

    @Override
    public final void onStart() {
        super.onStart();
        // The null check covers callbacks that arrive when onCreate did not get as far as creating
        // the ad helper.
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
