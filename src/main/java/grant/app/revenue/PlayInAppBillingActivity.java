/*
 * Runs the ad-removal purchase through an IapConnector registered for one product, and records
 * ownership as the integer 1 under IN_APP_PRODUCT_KEY in the shared preferences. The screen starts
 * the purchase itself once prices arrive, and again from its remove-ads button; a successful
 * purchase stores the flag and closes the screen. VerifyAdPurchase builds a separate connector
 * around any activity to refresh that flag from restored purchases, and showAd reads the flag so
 * the rest of the app can decide whether ads appear.
 */
package grant.app.revenue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.aemerse.iap.DataWrappers;
import com.aemerse.iap.IapConnector;
import com.aemerse.iap.PurchaseServiceListener;

import grant.code.scanner.R;
import grant.app.managers.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlayInAppBillingActivity extends AppCompatActivity {

    /**
     * Stays null until onCreate builds it; removeAds checks for that before purchasing.
     */
    IapConnector iapConnector = null;

    Context context;

    /**
     * Mirrors the connector's connection result, starting at false.
     */
    MutableLiveData<Boolean> isBillingClientConnected = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, otherwise Android throws when
        // the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_in_app_billing);

        context = this;

        getSupportActionBar().setSubtitle(getString(R.string.remove_ads));

        isBillingClientConnected.setValue(false);

        // Only the ad-removal id is registered, and it is left out of both the consumable and
        // auto-consume lists.
        List<String> productKeys = Collections.singletonList(Keys.IN_APP_PRODUCT_KEY);
        ArrayList<String> consumableKeys = new ArrayList<>();
        ArrayList<String> autoConsumeKeys = new ArrayList<>();
        iapConnector = new IapConnector(
                this,
                productKeys,
                consumableKeys,
                autoConsumeKeys,
                Keys.PLAY_LICENSE_KEY,
                true
        );

        iapConnector.addBillingClientConnectionListener((isSuccess, responseCode) -> isBillingClientConnected.setValue(isSuccess));

        iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            // Fires when product prices load and opens the Play purchase sheet straight away,
            // without waiting for a tap.
            @Override
            public void onPricesUpdated(Map map) {
                removeAds();
            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                // Only the ad-removal product sets the flag and closes the screen; any other sku
                // is ignored here.
                if (purchaseInfo.getSku().equals(Keys.IN_APP_PRODUCT_KEY)) {
                    PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 1);
                    finish();
                }
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                // A restored purchase of any other sku writes 0, so the flag follows whichever sku
                // was reported last.
                if (purchaseInfo.getSku().equals(Keys.IN_APP_PRODUCT_KEY)) {
                    PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 1);
                } else {
                    PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 0);
                }
            }
        });

        AppCompatButton removeAds = findViewById(R.id.remove_ads);
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Hides the button, then after 50 ms shows it again and acts, giving visible press
                // feedback; new Handler() binds to the main looper because onClick runs on that
                // thread.
                v.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        v.setVisibility(View.VISIBLE);
                        removeAds();
                    }
                }, 50);
            }
        });

        AppCompatButton cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        v.setVisibility(View.VISIBLE);
                        finish();
                    }
                }, 50);
            }
        });
    }

    /**
     * Does nothing when no connector exists.
     */
    private void removeAds() {
        if (iapConnector != null) {
            iapConnector.purchase(this, Keys.IN_APP_PRODUCT_KEY);
        }
    }

    /**
     * Needs no screen of its own: the connector lives only in this call, and its listeners write
     * the flag later as callbacks arrive. Prices loading resets the flag to 0, and a restored
     * ad-removal purchase sets it to 1.
     */
    public static void VerifyAdPurchase(Activity context) {
        MutableLiveData<Boolean> isBillingClientConnected = new MutableLiveData<>();
        isBillingClientConnected.setValue(false);

        List<String> productKeys = Collections.singletonList(Keys.IN_APP_PRODUCT_KEY);
        ArrayList<String> consumableKeys = new ArrayList<>();
        ArrayList<String> autoConsumeKeys = new ArrayList<>();
        IapConnector iapConnector = new IapConnector(
                context,
                productKeys,
                consumableKeys,
                autoConsumeKeys,
                Keys.PLAY_LICENSE_KEY,
                true
        );

        iapConnector.addBillingClientConnectionListener((isSuccess, responseCode) -> isBillingClientConnected.setValue(isSuccess));

        iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map map) {
                PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 0);
            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {

            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                if (purchaseInfo.getSku().equals(Keys.IN_APP_PRODUCT_KEY)) {
                    PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 1);
                } else {
                    PreferenceManager.saveIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 0);
                }
            }
        });
    }

    /**
     * True unless the stored value is exactly 1; with nothing saved, the default 0 means ads show.
     */
    public static boolean showAd(Context context) {
        return PreferenceManager.getIntegerPreference(context, Keys.IN_APP_PRODUCT_KEY, 0) != 1;
    }
}
