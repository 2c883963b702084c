/*
 * Single-method callback handed the BillingResult of a purchase acknowledgement.
 */
package app.wifi.billing;

public interface AcknowledgePurchaseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
