/*
 * Declares the two callbacks of a billing service connection: setup finished with a result, and
 * disconnected.
 */
package app.wifi.billing;

public interface BillingClientListener { void onBillingServiceDisconnected(); void onBillingSetupFinished(BillingResult result); }
