/*
 * Hosts the screen that sells a one-time purchase to turn ads off, and exposes a static check
 * other code can use to decide whether ads should show. onCreate sets up a fullscreen layout,
 * starts an IapConnector for one non-consumable product and wires two buttons to ClickListener
 * with codes 0 and 1. Connection and purchase events go to BillingConnectionListener and
 * PurchaseListener, which receive this activity through the activity field. The connector is
 * destroyed in onStop.
 */
package grant.app.revenue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.limurse.iap.IapConnector;

import grant.code.scanner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.BillingConnectionListener;
import ads.ClickListener;
import ads.PurchaseListener;

public class AdMobInAppBillingActivity extends AppCompatActivity {

    /**
     * Set to false in onCreate before the billing connector starts, so observers always see a
     * value.
     */
    public final MutableLiveData adsRemovedState = new MutableLiveData<>();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Reads an int from the preferences file named after the package; any value other than 1,
     * including the missing-key default of 0, means ads should still be shown.
     */
    public static boolean shouldShowAds(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt("grant.code.scanner.remove_ads", DEFAULT_VALUE) != 1;
    }
    public AdMobInAppBillingActivity activity;
    public IapConnector iapConnector = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// hide the title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_in_app_billing);
        activity = AdMobInAppBillingActivity.this;
        adsRemovedState.setValue(false);
        look_for_in_app_purchases();
        AppCompatButton removeAds = findViewById(R.id.remove_ads);
        removeAds.setOnClickListener(new ClickListener(this, 0));
        AppCompatButton cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new ClickListener(this, 1));

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (iapConnector != null) iapConnector.destroy();
    }

    private void look_for_in_app_purchases() {

        // The single product id is the same string shouldShowAds reads as its preference key; the
        // consumable and subscription lists stay empty.
        List<String> nonConsumableKeys = Collections.singletonList("grant.code.scanner.remove_ads");
        List<String> consumableKeys = new ArrayList<>();
        List<String> subscriptionKeys = new ArrayList<>();

        String base64Key = "YOUR_BASE64_LICENSE_KEY";
        iapConnector = new IapConnector(this, nonConsumableKeys, consumableKeys, subscriptionKeys, base64Key, true);

        // The listeners get the activity field, which onCreate assigns before calling this method,
        // so they never receive null from here.
        iapConnector.addBillingClientConnectionListener(new BillingConnectionListener(activity, 0));

        iapConnector.addPurchaseListener(new PurchaseListener(activity));

    }
}
