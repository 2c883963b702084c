/*
 * Runs one of several deferred actions chosen by an integer kind, using three untyped objects
 * whose meaning depends on that kind. Kind 0 logs a service timeout and passes it with the stored
 * params to the dispatcher. Kind 1 renders text into a WebView. Kind 2 forwards collected signals
 * or an error to a callback. The other kinds start a load on the first object with a
 * DispatchListener built from this runnable and a follow-up code. Each case casts the fields
 * itself, so a caller must store the types its kind expects or run() throws ClassCastException.
 */
package app.wifi.billing;

import android.webkit.WebView;

import app.callback.SignalsCollectionCallback;
import logging.BillingLogs;

import java.util.Map;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    public final Object third;
    public final Object first;
    public final Object second;
    // Selects which action run() performs.
    public final int kind;

    /**
     * Argument order differs from field order: the value stored as third comes first, then the
     * kind, then first and second.
     */
    public CallbackRunnable(Object thirdValue, int kind, Object firstValue, Object secondValue) {
        this.kind = kind;
        this.third = thirdValue;
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        // Any kind above 9, or a negative one, falls to the default branch and is treated as an
        // AdLoader load.
        switch(kind) {
            case 0:
                BillingClientImpl client = (BillingClientImpl) first;
                androidx.privacysandbox.ads.adservices.java.internal.a_2 dispatcher = (androidx.privacysandbox.ads.adservices.java.internal.a_2) second;
                BillingParams params = (BillingParams) third;
                // The timeout is logged before the dispatcher is notified, so the log entry exists
                // even if that call throws.
                client.logger.log(BillingLogs.create(24, 4, BillingConstants.SERVICE_TIMEOUT));
                dispatcher.b(BillingConstants.SERVICE_TIMEOUT, params.values());
                return;
            case 1:
                WebView webView = (WebView)first;
                String text = (String)second;
                HistoryRepository.render(webView, text);
                return;
            case 2:
                BarcodeResultCallback signalsResult = (BarcodeResultCallback) second;
                Map signals = (Map) signalsResult.signals;
                // A non-empty map wins over any error message; e.g. one entry {"k":"v"} is sent as
                // that JSON string even when errorMessage is set.
                if (signals.size() > 0) {
                    signals = (Map) signalsResult.signals;
                    JSONObject signalsJson = new JSONObject(signals);
                    ((SignalsCollectionCallback) first).onSignalsCollected(signalsJson.toString());
                    return;
                }

                String errorMessage = (String) signalsResult.errorMessage;
                // With no signals and no error, success is reported with an empty string rather
                // than a failure.
                if (errorMessage == null) {
                    ((SignalsCollectionCallback) first).onSignalsCollected("");
                    return;
                }

                ((SignalsCollectionCallback) first).onSignalsCollectionFailed(errorMessage);
                return;
            case 3:
                app.model.AdLoader loader = (app.model.AdLoader) first;
                // Each load case gives a new DispatchListener this runnable and its own code; e.g.
                // kind 3 passes 8 and kind 9 passes 15.
                loader.load(new DispatchListener(this, 8));
                return;
            case 4:
                loaders.AdLoadTask loadTask = (loaders.AdLoadTask) first;
                loadTask.load(new DispatchListener(this, 9));
                return;
            case 5:
                app.model.AdLoader requestLoader = (app.model.AdLoader) first;
                requestLoader.load(new DispatchListener(this, 10));
                return;
            case 6:
                requests.AdLoadTask requestTask = (requests.AdLoadTask) first;
                requestTask.load(new DispatchListener(this, 11));
                return;
            case 7:
                app.model.AdLoader queryLoader = (app.model.AdLoader) first;
                queryLoader.load(new DispatchListener(this, 12));
                return;
            case 8:
                app.model.AdLoader queryLoader1 = (app.model.AdLoader) first;
                queryLoader1.load(new DispatchListener(this, 13));
                return;
            case 9:
                app.model.AdLoader taskLoader = (app.model.AdLoader) first;
                taskLoader.load(new DispatchListener(this, 15));
                return;
            default:
                app.model.AdLoader taskLoader1 = (app.model.AdLoader) first;
                taskLoader1.load(new DispatchListener(this, 16));
        }
    }

    /**
     * Used for the timeout case: it sets kind 0 and puts client, dispatcher and params where case
     * 0 casts them.
     */
    public CallbackRunnable(BillingClientImpl client, androidx.privacysandbox.ads.adservices.java.internal.a_2 dispatcher, BillingParams params) {
        this.kind = 0;
        this.first = client;
        this.second = dispatcher;
        this.third = params;
    }
}
