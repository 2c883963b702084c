/*
 * Process-wide flag holder created lazily on the first getInstance call; every caller then shares
 * that one instance and its fields.
 */
package app.state;

public final class ScanState {
    public boolean showScannedTab = false;
    public boolean showGeneratedTab = false;
    public boolean launchedFromHub = false;
    public boolean pendingUpdate = false;
    public static ScanState instance;

    public static ScanState getInstance() {
        if (instance == null) {
            instance = new ScanState();
        }
        return instance;
    }
}
