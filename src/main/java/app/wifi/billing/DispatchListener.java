package app.wifi.billing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.zzu;
import com.startapp.sdk.ads.banner.BannerListener;

import ads.AdsManager;
import ads.StartAppController;
import app.banner.BannerAdManager;
import app.barcode.BitmapListener;
import app.barcode.ChoiceClickListener;
import barcode.ImageActionListener;
import app.barcode.StoragePermissionCallback;
import device.DeviceInfo;
import enums.EnumOrdinals;
import image.ImageUtils;
import layout.SwitchMaps;
import layout.ViewBounds;
import lifecycle.ViewRegistry;
import app.ui.listeners.BarcodeGenerateCallback;
import app.ui.listeners.HistoryClickListener;
import app.ui.listeners.ScannedResultActionListener;
import listeners.WifiSuggestionHelper;
import app.ui.listeners.WifiSuggestionReceiver;
import app.model.AdLoadDelegate;
import app.model.ParsedRecord;
import panel.PanelListener;
import panel.TraversalCallback;
import registry.LoaderRegistry;
import rewarded.RewardedAdDelegate;
import rewarded.ScarRewardedLoader;
import rewardedinterstitial.RewardedInterstitialAdDelegate;
import rewardedinterstitial.ScarRewardedInterstitialLoader;
import scanner.CaptureCallback;
import scanner.ScanOptions;
import scanner.ScanResult;
import scanner.ScannerCaptureManager;
import scarbanner.ScarBannerLoader;
import scarbanner.ScarDisplayLoader;
import ads.scar.loaders.ScarAdLoader;
import scarloaders.ScarNativeLoader;
import app.state.ScanState;
import tracking.BannerSetup;
import tracking.TrackedView;
import util.Checks;
import visitor.ViewVisitor;

import grant.app.revenue.AdMobInAppBillingActivity;
import grant.code.scanner.ContinuousScanningActivity;
import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.SingleScanningActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CompletableDeferred;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serving many listener interfaces; the int mode picks the behaviour and decides what
 * type target must hold. A target of the wrong type for the mode fails with ClassCastException on
 * first use.
 */
public final class DispatchListener implements PurchasesResultListener, PanelListener, CaptureCallback, AdLoadDelegate, OnUserEarnedRewardListener, BannerListener, StoragePermissionCallback, BitmapListener, ImageActionListener {

    // Selects which of the callback behaviours this instance performs.
    public int mode;
    public Object target;

    /**
     * The argument is ignored and target stays null, so only callbacks that never read target are
     * usable in mode 1.
     */
    public DispatchListener(Object obj) {
        this.mode = 1;
    }

    /**
     * Mode 2 therefore gets a fresh Paint as its target.
     */
    public DispatchListener() {
        this(2);
    }

    public DispatchListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Mode 4 gets an int[2] reused by reportBounds for screen coordinates, mode 7 a
     * ConcurrentHashMap read by getValue, and every other mode an anti-aliased Paint.
     */
    public DispatchListener(int i) {
        this.mode = i;
        if (i != 4) {
            if (i != 7) {
                this.target = new Paint(1);
                return;
            }
            this.target = new ConcurrentHashMap<>();
            return;
        }
        this.target = new int[2];
    }

    public final void onPurchasesResult(BillingResult billingResult, List purchases) {
        Checks.requireNonNull(billingResult, "billingResult");
        Checks.requireNonNull(purchases, "purchases");
        PurchasesResult purchasesResult = new PurchasesResult(billingResult, purchases);
        ((CompletableDeferred) target).complete(purchasesResult);
    }

    public final JSONObject reportBounds(View view) {
        switch (this.mode) {
            case 3: {
                JSONObject state = ViewBounds.create(0, 0, 0, 0);
                int currentModeType = DeviceInfo.uiModeManager.getCurrentModeType();
                // Mode type 1 maps to 2, 4 maps to 1 and anything else to 3; only a result of 1
                // uses the TV device type, all others fall back to 2.
                int deviceType = (currentModeType != 1 ? currentModeType != 4 ? 3 : 1 : 2) == 1 ? Checks.tvDeviceType : 2;
                boolean noOutputDevice = true;
                switch (SwitchMaps.outputDevice[EnumOrdinals.ordinal(deviceType)]) {
                    case 1:
                        break;
                    default:
                        noOutputDevice = false;
                        break;
                }
                try {
                    state.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    DeviceInfo.logError("Error with setting output device status", e);
                }
                return state;
            }
            // Reuses the shared int[2] target, so concurrent calls on one instance would overwrite
            // each other's coordinates; a null view reports all zeros.
            default: {
                JSONObject bounds;
                if (view == null) {
                    bounds = ViewBounds.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen((int[]) target);
                    int[] coords = (int[]) target;
                    bounds = ViewBounds.create(coords[0], coords[1], width, height);
                }
                return bounds;
            }
        }
    }

    /**
     * Rejects an empty list and lists mixing product types; "play_pass_subs" is left out of the
     * check, so it may be combined with one other type.
     */
    public final void setProducts(ArrayList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet types = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            QueryProduct product = (QueryProduct) it.next();
            if (!"play_pass_subs".equals(product.productType)) {
                types.add(product.productType);
            }
        }
        if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = zzu.zzj(products);
    }

    @Override
    public final void onImpression(View view) {
    }

    @Override
    public final void onReceiveAd(View view) {
        Log.d("StartApp", "banner - onReceiveAd");
    }

    /**
     * When the StartApp banner fails, a BannerSetup for the same activity and container replaces
     * the manager's ad controller, which happens even when ads are not shown.
     */
    @Override
    public final void onFailedToReceiveAd(View view) {
        StartAppController controller = (StartAppController) target;
        Activity activity = controller.activity;
        LinearLayout container = controller.container;
        BannerSetup setup = new BannerSetup(activity, container);
        AdsManager manager = ((StartAppController) target).manager;
        setup.controller = manager;
        if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
            if (container != null) {
                ((AdsManager) setup.controller).getClass();
                if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
                    BannerAdManager bannerAdManager = (BannerAdManager) setup.banner;
                    if (bannerAdManager != null) {
                        // Mode 18 carries the setup as its target so the banner can reach it on
                        // refresh.
                        bannerAdManager.refresher = new DispatchListener((Object) setup, 18);
                        bannerAdManager.showBanner();
                    }
                }
            }
            AdMobInAppBillingActivity.shouldShowAds(activity);
        }
        manager.adController = setup;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onPermissionResult(boolean z) {
        switch (this.mode) {
            case 22:
                if (z) {
                    HistoryClickListener historyClickListener = (HistoryClickListener) target;
                    final HistoryActivity historyActivity = historyClickListener.activity.activityRef;
                    // Mode 21 keeps this listener as target so onOptionSelected can reach the
                    // HistoryClickListener two levels down.
                    final DispatchListener dispatchListener = new DispatchListener((Object) this, 21);

                    final Dialog dialog = new Dialog(historyActivity);
                    dialog.setContentView(R.layout.scanner_type);
                    final TextView textView_single_scan = (TextView) dialog.findViewById(R.id.single_scan);
                    final TextView textView_continuous_scan = (TextView) dialog.findViewById(R.id.continuous_scan);

                    textView_single_scan.setOnClickListener(new ChoiceClickListener(dispatchListener, dialog, 0));
                    textView_continuous_scan.setOnClickListener(new ChoiceClickListener(dispatchListener, dialog, 1));
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    dialog.getWindow().setLayout(-1, -2);
                    dialog.show();
                }
                return;
            default:
                if (z) {
                    ScannedResultQrCodeActivity scannedResultQrCodeActivity = ((ScannedResultActionListener) target).activity;
                    scannedResultQrCodeActivity.getClass();
                    try {
                        Toast.makeText(scannedResultQrCodeActivity, scannedResultQrCodeActivity.getString(R.string.requesting_connection_to_network), Toast.LENGTH_SHORT).show();
                        // Below API 29 the network is added directly through WifiConfiguration;
                        // from 29 on, only a network suggestion is posted.
                        if (Build.VERSION.SDK_INT < 29) {
                            WifiConfiguration conf = new WifiConfiguration();
                            conf.SSID = "\"" + scannedResultQrCodeActivity.wifiName + "\"";
                            if (scannedResultQrCodeActivity.wifiType.contains("WEP")) {
                                conf.wepTxKeyIndex = 0;
                                conf.allowedKeyManagement.set(0);
                                conf.allowedGroupCiphers.set(0);
                                String wifiPassword = scannedResultQrCodeActivity.wifiPassword;
                                // A key made only of 0-9 and A-F is used as raw hex, anything else is quoted.
                                boolean isHexKey;
                                int i = 0;
                                while (true) {
                                    if (i < wifiPassword.length()) {
                                        char password = wifiPassword.charAt(i);
                                        if ((password < '0' || password > '9') && (password < 'A' || password > 'F')) {
                                            isHexKey = false;
                                            break;
                                        }
                                        i++;
                                    } else {
                                        isHexKey = true;
                                        break;
                                    }
                                }
                                if (isHexKey) {
                                    conf.wepKeys[0] = scannedResultQrCodeActivity.wifiPassword;
                                } else {
                                    conf.wepKeys[0] = "\"" + scannedResultQrCodeActivity.wifiPassword + "\"";
                                }
                            } else if (scannedResultQrCodeActivity.wifiType.contains("WPA")) {
                                conf.preSharedKey = "\"" + scannedResultQrCodeActivity.wifiPassword + "\"";
                            } else {
                                // Key management index 0 is NONE, used for open networks.
                                conf.allowedKeyManagement.set(0);
                            }
                            WifiManager wifiManager2 = (WifiManager) scannedResultQrCodeActivity.activityRef.getSystemService(android.content.Context.WIFI_SERVICE);
                            if (!wifiManager2.isWifiEnabled()) {
                                wifiManager2.setWifiEnabled(true);
                            }
                            wifiManager2.addNetwork(conf);
                            // Without fine location the configured networks are not listed, so the
                            // network is added but not connected to.
                            if (ContextCompat.checkSelfPermission(scannedResultQrCodeActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                Iterator it = wifiManager2.getConfiguredNetworks().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        return;
                                    }
                                    WifiConfiguration wifiConfiguration = (WifiConfiguration) it.next();
                                    String str = wifiConfiguration.SSID;
                                    // SSIDs are stored with surrounding quotes, so the comparison
                                    // quotes the scanned name the same way. The first match wins.
                                    if (str != null && str.equals("\"" + scannedResultQrCodeActivity.wifiName + "\"")) {
                                        wifiManager2.disconnect();
                                        wifiManager2.enableNetwork(wifiConfiguration.networkId, true);
                                        wifiManager2.reconnect();
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                        WifiSuggestionHelper.prepare();
                        // The suggestion always uses a WPA2 passphrase, whatever wifiType the scan
                        // reported.
                        WifiNetworkSuggestion networkSuggestion = com.google.android.gms.internal.ads.f_2.d(com.google.android.gms.internal.ads.f_2.c().setSsid(scannedResultQrCodeActivity.wifiName).setWpa2Passphrase(scannedResultQrCodeActivity.wifiPassword)).build();
                        List<WifiNetworkSuggestion> list = new ArrayList<>();
                        list.add(networkSuggestion);
                        com.google.android.gms.internal.ads.f_2.r((WifiManager) scannedResultQrCodeActivity.activityRef.getSystemService(android.content.Context.WIFI_SERVICE), list);
                        IntentFilter intentFilter = new IntentFilter("android.net.wifi.action.WIFI_NETWORK_SUGGESTION_POST_CONNECTION");
                        // Registered on the application context so the receiver outlives this
                        // activity; a new one is added on each call.
                        scannedResultQrCodeActivity.getApplicationContext().registerReceiver(new WifiSuggestionReceiver(), intentFilter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(scannedResultQrCodeActivity, "Problem while connecting to network...", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    public final void onTraverse(View view, JSONObject jSONObject, TraversalCallback traversalCallback, boolean z, boolean z2) {
        switch (this.mode) {
            case 3: {
                // Collects the root views of all visible tracked views, ordered by elevation.
                ArrayList roots = new ArrayList();
                ViewRegistry registry = ViewRegistry.instance;
                if (registry != null) {
                    Collection trackedViews = registry.getTrackedViews();
                    // Identity map so each root is kept once even if views override equals.
                    IdentityHashMap seenRoots = new IdentityHashMap(trackedViews.size() * 2 + 3);
                    for (TrackedView trackedView : (Collection<TrackedView>) trackedViews) {
                        View tracked = (View) trackedView.viewRef.get();
                        if (tracked != null) {
                            boolean visible = false;
                            if (tracked.isAttachedToWindow() && tracked.isShown()) {
                                View current = tracked;
                                // A view counts as visible only if neither it nor any ancestor has
                                // alpha exactly 0.
                                while (true) {
                                    if (current == null) {
                                        visible = true;
                                        break;
                                    }
                                    if (current.getAlpha() == 0.0F) {
                                        break;
                                    }
                                    ViewParent parent = current.getParent();
                                    current = parent instanceof View ? (View) parent : null;
                                }
                            }
                            if (visible) {
                                View rootView = tracked.getRootView();
                                if (rootView != null && !seenRoots.containsKey(rootView)) {
                                    seenRoots.put(rootView, rootView);
                                    float rootZ = rootView.getZ();
                                    int index;
                                    // Insertion keeps roots sorted by ascending Z; equal Z goes
                                    // after earlier ones, so first-seen order is kept among ties.
                                    // With Z values 0, 4, 2 the list becomes 0, 2, 4.
                                    for (index = roots.size(); index > 0; index--) {
                                        if (!(((View) roots.get(index - 1)).getZ() > rootZ)) {
                                            break;
                                        }
                                    }
                                    roots.add(index, rootView);
                                }
                            }
                        }
                    }
                }
                for (View root : (ArrayList<View>) roots) {
                    PanelListener panelListener = (PanelListener) target;
                    ((ViewVisitor) traversalCallback).visit(root, panelListener, jSONObject, z2);
                }
                return;
            }
            default:
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    // When z is true, children are visited grouped by ascending elevation, and
                    // within one elevation in child order; otherwise in plain child order.
                    if (z) {
                        HashMap treeMap = new HashMap();
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View childAt = viewGroup.getChildAt(i);
                            ArrayList list = (ArrayList) treeMap.get(Float.valueOf(childAt.getZ()));
                            if (list == null) {
                                list = new ArrayList();
                                treeMap.put(Float.valueOf(childAt.getZ()), list);
                            }
                            list.add(childAt);
                        }
                        ArrayList list2 = new ArrayList(treeMap.keySet());
                        Collections.sort(list2);
                        Iterator it = list2.iterator();
                        while (it.hasNext()) {
                            Iterator it2 = ((ArrayList) treeMap.get((Float) it.next())).iterator();
                            while (it2.hasNext()) {
                                ((ViewVisitor) traversalCallback).visit((View) it2.next(), this, jSONObject, z2);
                            }
                        }
                        return;
                    }
                    for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                        View childAt2 = viewGroup.getChildAt(i2);
                        ((ViewVisitor) traversalCallback).visit(childAt2, this, jSONObject, z2);
                    }
                }
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.mode) {
            case 14:
                ((RewardedAdDelegate) target).listener.onUserEarnedReward();
                return;
            default:
                ((RewardedInterstitialAdDelegate) target).listener.onUserEarnedReward();
                return;
        }
    }

    @Override
    public final void onDataCollected(List values) {
    }

    /**
     * Only valid in mode 7, whose target is the concurrent map; a missing key returns null.
     */
    public final Object getValue(String key) {
        return ((Map) target).get(key);
    }

    /**
     * Each mode registers its loader under the parsed record's name; a second record with the same
     * name replaces the earlier loader.
     */
    public final void loadAd() {
        switch (this.mode) {
            case 8:
                CallbackRunnable callbackRunnable = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable.third).loaders.put(((ParsedRecord) callbackRunnable.second).name, (ScarAdLoader) callbackRunnable.first);
                return;
            case 9:
                CallbackRunnable callbackRunnable2 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable2.third).loaders.put(((ParsedRecord) callbackRunnable2.second).name, (ScarNativeLoader) callbackRunnable2.first);
                return;
            case 10:
                CallbackRunnable callbackRunnable3 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable3.third).loaders.put(((ParsedRecord) callbackRunnable3.second).name, (ScarBannerLoader) callbackRunnable3.first);
                return;
            case 11:
                CallbackRunnable callbackRunnable4 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable4.third).loaders.put(((ParsedRecord) callbackRunnable4.second).name, (ScarDisplayLoader) callbackRunnable4.first);
                return;
            case 12:
                CallbackRunnable callbackRunnable5 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable5.third).loaders.put(((ParsedRecord) callbackRunnable5.second).name, (ScarRewardedLoader) callbackRunnable5.first);
                return;
            case 13:
                CallbackRunnable callbackRunnable6 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable6.third).loaders.put(((ParsedRecord) callbackRunnable6.second).name, (ScarRewardedLoader) callbackRunnable6.first);
                return;
            case 15:
                CallbackRunnable callbackRunnable7 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable7.third).loaders.put(((ParsedRecord) callbackRunnable7.second).name, (ScarRewardedInterstitialLoader) callbackRunnable7.first);
                return;
            default:
                CallbackRunnable callbackRunnable8 = (CallbackRunnable) this.target;
                ((LoaderRegistry) callbackRunnable8.third).loaders.put(((ParsedRecord) callbackRunnable8.second).name, (ScarRewardedInterstitialLoader) callbackRunnable8.first);
                return;
        }
    }

    /**
     * 0 launches single scanning through the result launcher and marks the intro as seen; 1 starts
     * continuous scanning; any other value does nothing.
     */
    public final void onOptionSelected(int option) {
        if (option != 0) {
            if (option == 1) {
                Context context = ((HistoryClickListener) ((DispatchListener) target).target).activity;
                context.getClass();
                context.startActivity(new Intent(context, ContinuousScanningActivity.class));
            }
            return;
        }
        HistoryActivity activity = ((HistoryClickListener) ((DispatchListener) target).target).activity;
        activity.getClass();
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.targetClass = SingleScanningActivity.class;
        ScanState.getInstance().sawIntro = true;
        activity.resultLauncher.launch(scanOptions);
    }

    @Override
    public final void onPanelEvent(ScanResult result) {
        ((ScannerCaptureManager) target).decoder.stop();
        ((ScannerCaptureManager) target).handler.post(new androidx.browser.trusted.c_2(this, result, 7));
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        switch (this.mode) {
            case 23:
                ((ScannedResultActivity) target).outputImage.setImageBitmap(bitmap);
                return;
            // A failed save shows no toast and no ad; an IOException is only printed.
            case 25:
                try {
                    if (ImageUtils.saveImage(((BarcodeGenerateCallback) target).context, ImageUtils.resize(bitmap, ((BarcodeGenerateCallback) target).margin, ((BarcodeGenerateCallback) target).height), ((BarcodeGenerateCallback) target).tag, ((BarcodeGenerateCallback) target).label)) {
                        Toast.makeText(((BarcodeGenerateCallback) target).context, ((BarcodeGenerateCallback) target).context.getResources().getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                        Context context = ((BarcodeGenerateCallback) target).context;
                        // The context may be either result screen, so both are checked and the
                        // matching one shows its ad.
                        if (context != null && (context instanceof ScannedResultActivity)) {
                            AdsManager adsManager = ((ScannedResultActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager != null) {
                                adsManager.showAd();
                            }
                        }
                        Context context2 = ((BarcodeGenerateCallback) target).context;
                        if (context2 != null && (context2 instanceof ScannedResultQrCodeActivity)) {
                            AdsManager adsManager2 = ((ScannedResultQrCodeActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager2 != null) {
                                adsManager2.showAd();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            case 27:
                try {
                    if (ImageUtils.saveImage(((BarcodeGenerateCallback) target).context, ImageUtils.resize(bitmap, ((BarcodeGenerateCallback) target).margin, ((BarcodeGenerateCallback) target).height), ((BarcodeGenerateCallback) target).tag, ((BarcodeGenerateCallback) target).label)) {
                        Toast.makeText(((BarcodeGenerateCallback) target).context, ((BarcodeGenerateCallback) target).context.getResources().getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                        Context context3 = ((BarcodeGenerateCallback) target).context;
                        if (context3 != null && (context3 instanceof ScannedResultActivity)) {
                            AdsManager adsManager3 = ((ScannedResultActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager3 != null) {
                                adsManager3.showAd();
                            }
                        }
                        Context context4 = ((BarcodeGenerateCallback) target).context;
                        if (context4 != null && (context4 instanceof ScannedResultQrCodeActivity)) {
                            AdsManager adsManager4 = ((ScannedResultQrCodeActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager4 != null) {
                                adsManager4.showAd();
                            }
                        }
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                ((ScannedResultQrCodeActivity) target).outputImage.setImageBitmap(bitmap);
                return;
        }
    }
}
