/*
 * One callback object serves several screens: the int mode picks the behaviour, and target is cast
 * to whatever type that mode needs. A category-grid click opens the matching creation form. A
 * permission result either opens the scan-type dialog on the history screen, or hands an image
 * export to BarcodeGenerateCallback, or joins the Wi-Fi network read from a scanned QR code. The
 * dialog's choice comes back through onOptionSelected on a mode-21 wrapper. A finished bitmap is
 * either shown on a result screen or saved with a border, followed by a toast and an ad.
 */
package app.wifi.billing;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ads.AdsManager;
import app.barcode.BitmapListener;
import app.barcode.ChoiceClickListener;
import grant.code.scanner.adapter.CategoriesListAdapter;
import app.barcode.StoragePermissionCallback;
import grant.code.scanner.manager.BarcodeImageManager;
import image.ImageUtils;
import app.ui.listeners.BarcodeGenerateCallback;
import app.ui.listeners.GalleryPermissionCallback;
import app.ui.listeners.HistoryClickListener;
import app.ui.listeners.ScannedResultActionListener;
import app.ui.listeners.WifiSuggestionReceiver;
import com.journeyapps.barcodescanner.ScanOptions;
import app.state.ScanState;

import grant.code.scanner.ContinuousScanningActivity;
import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.HistoryActivity;
import grant.code.scanner.R;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.SingleScanningActivity;
import grant.code.scanner.model.Categories;
import grant.code.scanner.qr_code_activity.EnterCalendarDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterMyCardDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DispatchListener implements StoragePermissionCallback, BitmapListener, CategoriesListAdapter.ClickListener {

    // Selects which of the callback behaviours this instance performs.
    public int mode;
    /**
     * Cast at use with no type check, so a target that does not match the mode throws
     * ClassCastException. Mode 20 expects a CreateBarcodeActivity, 22 a HistoryClickListener, 24
     * and 26 a GalleryPermissionCallback, 21 a DispatchListener wrapping a HistoryClickListener,
     * 23 a ScannedResultActivity, and 25 and 27 a BarcodeGenerateCallback. Any other permission
     * mode expects a ScannedResultActionListener, and any other bitmap mode a
     * ScannedResultQrCodeActivity.
     */
    public Object target;

    /**
     * Only stores both fields; nothing checks that the target suits the mode.
     */
    public DispatchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 20: a tile of the create screen's category grid opens the form for its name, with the
     * name and icon as the extras title and icon; names without their own form use the one-field
     * form.
     */
    @Override
    public final void onItemClick(int position, View view) {
        CreateBarcodeActivity activity = (CreateBarcodeActivity) target;
        // The item is read from the adapter's list at click time, so a position outside that list
        // throws IndexOutOfBoundsException.
        Categories category = activity.categoryAdapter.categoryList.get(position);
        Class<?> form;
        // String switch matching is exact and case-sensitive: "Instagram" opens the social-media
        // form but "instagram" falls to the default form. A null name throws NullPointerException.
        switch (category.getCategoryName()) {
            case "Contact":
                form = EnterContactDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "My Card":
                form = EnterMyCardDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "Geo":
                form = EnterGeoDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "Facebook":
            case "Youtube":
            case "Instagram":
                form = EnterSocialMediaDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "SMS":
                form = EnterSMSDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "Calendar":
                form = EnterCalendarDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "Wifi":
                form = EnterWifiDetailsForQRCodeAndBarcodeActivity.class;
                break;
            case "Email":
                form = EnterEmailDetailsForQRCodeAndBarcodeActivity.class;
                break;
            default:
                form = EnterDetailsForQRCodeAndBarcodeActivity.class;
                break;
        }
        Intent intent = new Intent(activity, form);
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("icon", category.getIcon());
        activity.startActivity(intent);
    }

    /**
     * Modes 22 and the default ignore a denial. Modes 24 and 26 pass the flag on unchanged, so the
     * export callback decides what a denial does.
     */
    @Override
    public final void onPermissionResult(boolean granted) {
        switch (this.mode) {
            case 22:
                if (granted) {
                    HistoryClickListener historyClickListener = (HistoryClickListener) target;
                    final HistoryActivity historyActivity = historyClickListener.activity.activity;
                    // This mode-21 wrapper keeps this listener as its target, which is how
                    // onOptionSelected reaches the HistoryClickListener through target.target.
                    final DispatchListener dispatchListener = new DispatchListener(this, 21);

                    final Dialog dialog = new Dialog(historyActivity);
                    dialog.setContentView(R.layout.scanner_type);
                    final TextView textView_single_scan = (TextView) dialog.findViewById(R.id.single_scan);
                    final TextView textView_continuous_scan = (TextView) dialog.findViewById(R.id.continuous_scan);

                    // The values 0 and 1 are the two options onOptionSelected acts on: single and
                    // continuous scanning.
                    textView_single_scan.setOnClickListener(new ChoiceClickListener(dispatchListener, dialog, 0));
                    textView_continuous_scan.setOnClickListener(new ChoiceClickListener(dispatchListener, dialog, 1));
                    // Full width and content height; set after setContentView and before show.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                }
                return;
            // The output folder is confirmed: the export is rendered with its colours and size,
            // then 25 (barcode screen) or 27 (QR screen) writes it.
            case 24:
            case 26:
                GalleryPermissionCallback save = (GalleryPermissionCallback) target;
                // The mode becomes the last argument: 24 gives 0 and 26 gives 1.
                new BarcodeGenerateCallback(save.activity, save.content, save.format, save.foregroundColor, save.backgroundColor, save.size, save.extension, save.fileName, mode == 24 ? 0 : 1).onPermissionResult(granted);
                return;
            default:
                if (granted) {
                    ScannedResultQrCodeActivity scannedResultQrCodeActivity = ((ScannedResultActionListener) target).activity;
                    // getClass() makes a null activity fail here with NullPointerException, which
                    // the try below does not cover.
                    scannedResultQrCodeActivity.getClass();
                    try {
                        Toast.makeText(scannedResultQrCodeActivity, scannedResultQrCodeActivity.getString(R.string.requesting_connection_to_network), Toast.LENGTH_SHORT).show();
                        // Below Android 10 the network is added and joined through
                        // WifiConfiguration. From Android 10 on, the code below posts a network
                        // suggestion instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            WifiConfiguration conf = new WifiConfiguration();
                            // WifiConfiguration wants the SSID in double quotes, e.g. Home becomes
                            // "Home". The loop below compares configured networks against this
                            // same quoted form.
                            conf.SSID = "\"" + scannedResultQrCodeActivity.wifiName + "\"";
                            // contains() is tested in order, so a type containing "WEP" wins over
                            // "WPA", and "WPA2" takes the WPA branch. A null type throws, and the
                            // catch turns it into the error toast.
                            if (scannedResultQrCodeActivity.wifiType.contains("WEP")) {
                                conf.wepTxKeyIndex = 0;
                                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                                String wifiPassword = scannedResultQrCodeActivity.wifiPassword;
                                // A key of 10, 26 or 58 hex digits is used as raw hex, anything else
                                // is quoted.
                                boolean isHexKey;
                                // Walks the key until a non-hex character. Example: "0123456789"
                                // (10 hex digits) stays raw, while "abcdefghij" stops at 'g' and
                                // gets quoted. An empty key counts as hex but has length 0, so it
                                // is quoted too.
                                int i = 0;
                                while (true) {
                                    if (i < wifiPassword.length()) {
                                        char keyChar = wifiPassword.charAt(i);
                                        if ((keyChar < '0' || keyChar > '9') && (keyChar < 'A' || keyChar > 'F') && (keyChar < 'a' || keyChar > 'f')) {
                                            isHexKey = false;
                                            break;
                                        }
                                        i++;
                                    } else {
                                        isHexKey = true;
                                        break;
                                    }
                                }
                                if (isHexKey && (wifiPassword.length() == 10 || wifiPassword.length() == 26 || wifiPassword.length() == 58)) {
                                    conf.wepKeys[0] = scannedResultQrCodeActivity.wifiPassword;
                                } else {
                                    conf.wepKeys[0] = "\"" + scannedResultQrCodeActivity.wifiPassword + "\"";
                                }
                            } else if (scannedResultQrCodeActivity.wifiType.contains("WPA")) {
                                // The quotes mark the key as an ASCII passphrase rather than a raw
                                // hex PSK.
                                conf.preSharedKey = "\"" + scannedResultQrCodeActivity.wifiPassword + "\"";
                            } else {
                                // Open networks use no key management.
                                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                            }
                            WifiManager wifiManager = (WifiManager) scannedResultQrCodeActivity.activityRef.getSystemService(android.content.Context.WIFI_SERVICE);
                            // Wi-Fi is switched on before the network is added, because enabling
                            // and joining it below need the radio.
                            if (!wifiManager.isWifiEnabled()) {
                                wifiManager.setWifiEnabled(true);
                            }
                            // The returned network id is not used. The new entry is found again by
                            // SSID below.
                            wifiManager.addNetwork(conf);
                            // Listing configured networks needs fine location. Without it the
                            // network is only added, never joined.
                            if (ContextCompat.checkSelfPermission(scannedResultQrCodeActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                Iterator it = wifiManager.getConfiguredNetworks().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        return;
                                    }
                                    WifiConfiguration wifiConfiguration = (WifiConfiguration) it.next();
                                    String ssid = wifiConfiguration.SSID;
                                    if (ssid != null && ssid.equals("\"" + scannedResultQrCodeActivity.wifiName + "\"")) {
                                        // enableNetwork with attemptConnect true disables the
                                        // other configured networks, then reconnect joins. Only
                                        // the first SSID match is used.
                                        wifiManager.disconnect();
                                        wifiManager.enableNetwork(wifiConfiguration.networkId, true);
                                        wifiManager.reconnect();
                                        return;
                                    }
                                }
                            }
                            // Returning here keeps the suggestion path below for Android 10 and up
                            // only.
                            return;
                        }
                        // An open network ("nopass" or no password) takes no passphrase, WPA3 ("SAE")
                        // a WPA3 one; WEP, which a suggestion cannot describe, keeps the WPA2 one.
                        WifiNetworkSuggestion.Builder suggestionBuilder = new WifiNetworkSuggestion.Builder().setSsid(scannedResultQrCodeActivity.wifiName);
                        if (!TextUtils.isEmpty(scannedResultQrCodeActivity.wifiPassword) && !"nopass".equals(scannedResultQrCodeActivity.wifiType)) {
                            if ("SAE".equals(scannedResultQrCodeActivity.wifiType)) suggestionBuilder.setWpa3Passphrase(scannedResultQrCodeActivity.wifiPassword);
                            else suggestionBuilder.setWpa2Passphrase(scannedResultQrCodeActivity.wifiPassword);
                        }
                        // Any exception from building or posting the suggestion, including one
                        // from a null name or password, goes to the catch and shows the error
                        // toast.
                        WifiNetworkSuggestion networkSuggestion = suggestionBuilder.build();
                        List<WifiNetworkSuggestion> list = new ArrayList<>();
                        list.add(networkSuggestion);
                        ((WifiManager) scannedResultQrCodeActivity.activityRef.getSystemService(android.content.Context.WIFI_SERVICE)).addNetworkSuggestions(list);
                        // This action is delivered only after the device connects to a suggested
                        // network.
                        IntentFilter intentFilter = new IntentFilter("android.net.wifi.action.WIFI_NETWORK_SUGGESTION_POST_CONNECTION");
                        // Registered on the application context once per screen; the screen
                        // unregisters it when destroyed.
                        if (scannedResultQrCodeActivity.wifiReceiver == null) {
                            scannedResultQrCodeActivity.wifiReceiver = new WifiSuggestionReceiver();
                            scannedResultQrCodeActivity.getApplicationContext().registerReceiver(scannedResultQrCodeActivity.wifiReceiver, intentFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(scannedResultQrCodeActivity, "Problem while connecting to network...", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    /**
     * 0 launches single scanning through the result launcher and sets launchedFromHub; 1 starts
     * continuous scanning; any other value does nothing.
     */
    public final void onOptionSelected(int option) {
        if (option != 0) {
            if (option == 1) {
                // target is the mode-22 listener, whose own target is the HistoryClickListener
                // holding the screen.
                Context context = ((HistoryClickListener) ((DispatchListener) target).target).activity;
                context.getClass();
                context.startActivity(new Intent(context, ContinuousScanningActivity.class));
            }
            return;
        }
        HistoryActivity activity = ((HistoryClickListener) ((DispatchListener) target).target).activity;
        activity.getClass();
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.setCaptureActivity(SingleScanningActivity.class);
        // The flag is set before launching, so it is already true when the scan result comes back.
        ScanState.getInstance().launchedFromHub = true;
        activity.resultLauncher.launch(scanOptions);
    }

    /**
     * Mode 23 and the default only display the bitmap. Modes 25 and 27 write it to storage.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        switch (this.mode) {
            case 23:
                ((ScannedResultActivity) target).outputImage.setImageBitmap(bitmap);
                return;
            case 25:
                try {
                    // The bitmap gets a border sized by size and filled with backgroundColor
                    // before saving. When saveImage returns false there is no toast, and an
                    // IOException is only printed.
                    if (ImageUtils.saveImage(((BarcodeGenerateCallback) target).context, BarcodeImageManager.addWhiteBorder(bitmap, ((BarcodeGenerateCallback) target).size, ((BarcodeGenerateCallback) target).backgroundColor), ((BarcodeGenerateCallback) target).extension, ((BarcodeGenerateCallback) target).fileName)) {
                        Toast.makeText(((BarcodeGenerateCallback) target).context, ((BarcodeGenerateCallback) target).context.getResources().getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                        Context barcodeContext = ((BarcodeGenerateCallback) target).context;
                        // The ad field depends on the screen type: adBanner on
                        // ScannedResultActivity and adsManager on ScannedResultQrCodeActivity. A
                        // null context fails both instanceof tests, so no ad is shown, and a
                        // context of neither type also gets no ad.
                        if (barcodeContext != null && (barcodeContext instanceof ScannedResultActivity)) {
                            AdsManager adsManager = ((ScannedResultActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager != null) {
                                adsManager.showAd();
                            }
                        }
                        Context qrContext = ((BarcodeGenerateCallback) target).context;
                        if (qrContext != null && (qrContext instanceof ScannedResultQrCodeActivity)) {
                            AdsManager qrAdsManager = ((ScannedResultQrCodeActivity) ((BarcodeGenerateCallback) target).context).adsManager;
                            if (qrAdsManager != null) {
                                qrAdsManager.showAd();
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
                    // Same steps as mode 25: a bordered save, then a toast and an ad chosen by the
                    // screen type.
                    if (ImageUtils.saveImage(((BarcodeGenerateCallback) target).context, BarcodeImageManager.addWhiteBorder(bitmap, ((BarcodeGenerateCallback) target).size, ((BarcodeGenerateCallback) target).backgroundColor), ((BarcodeGenerateCallback) target).extension, ((BarcodeGenerateCallback) target).fileName)) {
                        Toast.makeText(((BarcodeGenerateCallback) target).context, ((BarcodeGenerateCallback) target).context.getResources().getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                        Context barcodeContext = ((BarcodeGenerateCallback) target).context;
                        if (barcodeContext != null && (barcodeContext instanceof ScannedResultActivity)) {
                            AdsManager adsManager = ((ScannedResultActivity) ((BarcodeGenerateCallback) target).context).adBanner;
                            if (adsManager != null) {
                                adsManager.showAd();
                            }
                        }
                        Context qrContext = ((BarcodeGenerateCallback) target).context;
                        if (qrContext != null && (qrContext instanceof ScannedResultQrCodeActivity)) {
                            AdsManager qrAdsManager = ((ScannedResultQrCodeActivity) ((BarcodeGenerateCallback) target).context).adsManager;
                            if (qrAdsManager != null) {
                                qrAdsManager.showAd();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            // Any mode other than 23, 25 or 27 lands here, so target must then be a
            // ScannedResultQrCodeActivity.
            default:
                ((ScannedResultQrCodeActivity) target).outputImage.setImageBitmap(bitmap);
                return;
        }
    }
}
