/*
 * Receives whether writing to storage may proceed, as true or false.
 */
package app.barcode;

public interface StoragePermissionCallback {
    void onPermissionResult(boolean granted);
}
