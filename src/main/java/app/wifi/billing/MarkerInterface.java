/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.wifi.billing;

public interface MarkerInterface {
}
