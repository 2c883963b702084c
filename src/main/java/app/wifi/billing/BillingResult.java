package app.wifi.billing;

import com.google.android.gms.internal.play_billing.zzb;

/**
 * Result of a billing call: a response code and a debug message.
 */

public final class BillingResult {

    /**
     * Both fields are public and mutable; any holder can change them after the builder returns.
     */
    public int responseCode;
    public String debugMessage;

    /** Constructs a new {@link BillingResultBuilder} instance. */
    public static BillingResultBuilder newBuilder() {
        return new BillingResultBuilder();
    }

    @Override
    public String toString() {
        return "Response Code: " + zzb.zzg(this.responseCode) + ", Debug Message: " + this.debugMessage;
    }
}
