/*
 * Receives whether media images may be read, from MediaPermissionHelper or from permission
 * listeners.
 */
package app.barcode;

public interface MediaPermissionCallback {
    void onMediaPermissionResult(boolean granted);
}
