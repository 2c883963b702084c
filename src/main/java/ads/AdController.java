/*
 * Lifecycle hooks plus showAd, which AdsManager forwards to its active controller.
 */
package ads;

public interface AdController {
    void onStart();
    void onPause();
    void onStop();
    void onDestroy();
    void showAd();
    void onResume();
}
