/*
 * Abstract contract: report readiness, then dispatch an ItemList to a ProductDetailsListener.
 */
package app.wifi.billing;

public abstract class Dispatcher {
    public abstract boolean isReady();

    public abstract void dispatch(ItemList items, ProductDetailsListener listener);
}
