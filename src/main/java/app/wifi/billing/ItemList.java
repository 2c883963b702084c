/*
 * Wraps the list held as a DispatchListener's target; getFirstValue returns its first KeyValue's
 * value.
 */
package app.wifi.billing;

import com.google.android.gms.internal.play_billing.zzu;

public final class ItemList {
    public final zzu items;

    public ItemList(DispatchListener listener) {
        this.items = (zzu) listener.target;
    }

    public final String getFirstValue() {
        return ((KeyValue) this.items.get(0)).getValue();
    }
}
