/*
 * Shows two switches that read and write the vibrate and beep preferences, and hosts a banner
 * through the ad helper, forwarding the screen's lifecycle to it.
 */
package grant.code.scanner;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import grant.app.revenue.Revenue;
import grant.code.scanner.manager.PreferenceManager;

public class Settings extends AppCompatActivity {
    Context context;
    SwitchCompat vibrate, beep;
    Revenue revenue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.settings));
        context = Settings.this;

        vibrate = findViewById(R.id.vibrate);
        beep = findViewById(R.id.beep);

        // Both preferences default to false, so on a fresh install both switches start off.
        beep.setChecked(PreferenceManager.getBoolean(context, "beep", false));

        vibrate.setChecked(PreferenceManager.getBoolean(context, "vibrate", false));
        // Each click stores the switch's new checked state at once; there is no separate save
        // step.
        vibrate.setOnClickListener(view -> {
            PreferenceManager.saveBoolean(context, "vibrate", vibrate.isChecked());
        });

        beep.setOnClickListener(view -> {
            PreferenceManager.saveBoolean(context, "beep", beep.isChecked());
        });
        // Created at the end of onCreate; the callbacks below check for null before forwarding to
        // it.
        revenue = new Revenue(this, (LinearLayout) findViewById(R.id.ad_layout));
        revenue.setAdSpace((LinearLayout) findViewById(R.id.ad_space));
        revenue.initializeAdMobSDK(true);
        revenue.initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation closes the screen, and the call still returns the superclass result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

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
