/*
 * Immutable key/value pair copied from a KeyValueBuilder; only the value has a getter.
 */
package app.wifi.billing;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(KeyValueBuilder builder) {
        this.key = builder.key;
        this.value = builder.value;
    }

    public final String getValue() {
        return this.value;
    }
}
