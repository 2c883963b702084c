package app.stats;

/**
 * Shared counters of the hub: the entries each history tab lists, written by the fragments, and
 * the tab switches that HistoryTabSelectedListener counts between ads.
 */
public final class AppState {
    public int scannedCount = 0;
    public int generatedCount = 0;
    public int tabSwitchCount = 0;
    public static AppState instance;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
