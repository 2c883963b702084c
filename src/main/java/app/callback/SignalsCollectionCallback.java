/*
 * Callback reporting either a collected signals token or a failure message.
 */
package app.callback;

public interface SignalsCollectionCallback {
    void onSignalsCollected(String signalsToken);

    void onSignalsCollectionFailed(String errorMessage);
}
