/*
 * Shows the scan history in two swipeable tabs, scanned codes on page 0 and generated codes on
 * page 1, and serves as the hub for scanning, settings, sharing and language choice. A scan result
 * comes back through the result launcher, is saved with HistoryManager, and sets
 * ScanState.pendingUpdate so that onResume filters the visible page again with pendingQuery. The
 * selection state of the two fragments is read through their static adapters. That state controls
 * which menu items onCreateOptionsMenu shows, what the back key does, and whether updateTitle
 * locks swiping, the other tab and the floating buttons. onCreate also sets up the ad manager and
 * counts launches in shared preferences to decide whether to build a rating dialog.
 */
package grant.code.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import grant.code.scanner.manager.DateManager;
import grant.code.scanner.manager.DialogManager;
import grant.code.scanner.manager.HistoryManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.zxing.client.android.BeepManager;

import grant.app.revenue.AdMobInAppBillingActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import actions.ActionListener;
import helpers.AppRater;
import helpers.DialogDismissListener;
import helpers.LanguageItem;
import helpers.RateNowListener;
import helpers.RatingImageClickListener;

import ads.AdsManager;

import app.ui.listeners.DeleteHistoryListener;
import app.ui.listeners.HistoryClickListener;
import app.ui.listeners.HistoryTabConfigurator;
import app.ui.listeners.HistoryTabSelectedListener;
import app.ui.listeners.SearchCloseListener;
import app.ui.listeners.SearchExpandListener;
import app.ui.listeners.SearchQueryListener;

import app.scanner.ui.MainPagerAdapter;

import permissions.RationaleListener;

import com.journeyapps.barcodescanner.ScanContract;

import app.barcode.SelectedFilesManager;

import app.ui.history.GeneratedHistoryFragment;
import app.ui.history.ScannedHistoryFragment;

import app.state.ScanState;

import config.RateConfig;

import app.prefs.PreferenceHelper;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Both fields are set to this instance in onCreate; the rest of the class uses them wherever
     * an Activity or context argument is passed, such as the delete dialog and the search filters.
     */
    public HistoryActivity activity;
    public HistoryActivity selfActivity;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public SearchView searchView;
    public BeepManager beepManager;
    public FloatingActionButton scanButton;
    public FloatingActionButton generateButton;
    public AppRater appRater;
    /**
     * Page 0 is the scanned-history tab. Throughout the class, getCurrentItem() is compared with 0
     * for scanned history and 1 for generated history.
     */
    public static final int DEFAULT_INDEX = 0;
    public AdsManager adManager;
    public RelativeLayout parentLayout;

    /**
     * Registered in onCreate, before the activity is started, as AndroidX requires for
     * registerForActivityResult. This class handles the result but never launches it.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * This class only reads the query, in onResume, where it is passed to applySearch while
     * ScanState.pendingUpdate is set.
     */
    public String pendingQuery = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call has to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Keeps the soft keyboard closed when the screen opens, even though a search view exists
        // in the menu.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_history);

        // The action bar can be null depending on the theme, so every use in this class checks for
        // it first.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.app_name));

        activity = this;
        selfActivity = this;

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        parentLayout = findViewById(R.id.parent_layout);
        scanButton = findViewById(R.id.scan_barcode);
        generateButton = findViewById(R.id.generate_barcode);

        // Beep and vibration are both turned off right after creation, so the
        // playBeepSoundAndVibrate call in the scan callback follows these settings.
        beepManager = new BeepManager(selfActivity);
        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(false);

        resultLauncher = registerForActivityResult(
                new ScanContract(),
                result -> {
                    // A result with no contents shows a warning snackbar and returns before
                    // anything is saved or any state flag is changed.
                    if (result.getContents() == null) {
                        Snackbar.make(parentLayout, getString(R.string.warning_empty_content), Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    beepManager.playBeepSoundAndVibrate();

                    String content = result.getContents();
                    String barcodeFormat = result.getFormatName();
                    // The format name reported by the scanner, such as a QR or EAN format, is
                    // mapped through DialogManager to the type stored with the record.
                    String codeType = DialogManager.getCodeType(barcodeFormat);

                    HistoryManager repository = new HistoryManager();
                    // Each successful scan creates a new record holding the mapped type, the
                    // content, an empty label and the time from DateManager.getCurrentDate().
                    repository.saveScanned(this, codeType, content, "", DateManager.getCurrentDate());

                    Snackbar.make(parentLayout, getString(R.string.code_saved), Snackbar.LENGTH_SHORT).show();

                    ScanState state = ScanState.getInstance();
                    // The flag lives on the shared ScanState singleton, and onResume reads it to
                    // rerun applySearch so the list reflects the new record.
                    state.pendingUpdate = true;
                    // Jumps to the scanned tab with a smooth scroll so the user sees where the
                    // code was stored.
                    viewPager.setCurrentItem(DEFAULT_INDEX, true);
                }
        );

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this);
        // The adapter must be set before the mediator is attached below, because
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
        viewPager.setAdapter(pagerAdapter);

        tabLayout.addOnTabSelectedListener(new HistoryTabSelectedListener(this));

        // Links each tab to the page at the same position; HistoryTabConfigurator is called once
        // per tab to set it up.
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new HistoryTabConfigurator()
        );
        mediator.attach();

        // The second argument tells the shared listener class which button was pressed: 0 for
        // scanning, 1 for generating.
        scanButton.setOnClickListener(new HistoryClickListener(this, 0));

        generateButton.setOnClickListener(new HistoryClickListener(this, 1));

        LinearLayout bannerAdView = findViewById(R.id.ad_layout);
        // The ad manager is given the banner container and the spare ad space, is hooked to the
        // action bar and is enabled before consent is requested, so that the request runs against
        // a fully set-up manager.
        adManager = new AdsManager(this, bannerAdView);
        adManager.adPlaceholder = findViewById(R.id.ad_space);
        adManager.attachMenuListener(getSupportActionBar());
        adManager.enabled = true;
        adManager.requestConsent();

        // RateConfig is created on first need and kept in its static field, so later activities
        // reuse the same instance.
        if (RateConfig.instance == null) {
            RateConfig.instance = new RateConfig();
        }

        // The rater is built at most once per activity instance, because appRater stays non-null
        // after a successful setup. A recreated activity has a new, null field and counts the
        // launch again.
        if (RateConfig.instance.enabled && appRater == null) {
            AppRater rater = new AppRater(this);
            rater.days = 1;
            rater.launchThreshold = 2;
            // appName is static on AppRater and is lowercased with the default locale, so it can
            // differ between locales.
            AppRater.appName = getString(R.string.app_name).toLowerCase(Locale.getDefault());

            // The counters live in the private preferences file named apprater.
            SharedPreferences prefs = AppRater.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);

            // After the user opts out, the rater is dropped, so appRater stays null and no launch
            // count or date is written.
            if (prefs.getBoolean("dontshowagain", false)) {
                rater = null;
            } else {
                SharedPreferences.Editor editor = prefs.edit();

                // Every onCreate that reaches this point adds one, including recreations after a
                // configuration change, because onCreate runs again each time.
                long launchCount = prefs.getLong("launch_count", 0) + 1;
                editor.putLong("launch_count", launchCount);

                // A stored value of 0 means no first-launch time has been saved yet. The current
                // time is written once and kept from then on.
                Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);

                if (dateFirstLaunch == 0) {
                    dateFirstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", dateFirstLaunch);
                }

                // The rating prompt is prepared only after enough launches and days since the first launch
                if (launchCount >= rater.launchThreshold) {
                    // With days = 1 the delay is 1*24*60*60*1000 = 86,400,000 ms. If the first
                    // launch was saved at time T, a launch at T+90,000,000 with launch_count 2
                    // passes both checks, while one at T+3,600,000 does not.
                    if (System.currentTimeMillis() >= dateFirstLaunch + rater.days * 24 * 60 * 60 * 1000) {
                        Activity context = AppRater.activity;

                        // One image view is both the dialog's custom view and a click target that
                        // gets its own listener below.
                        ImageView ratingImage = new ImageView(context);

                        ratingImage.setImageResource(R.drawable.rating);

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(ratingImage);

                        // The message joins three string resources and the lowercased app name,
                        // with blank lines before and between them.
                        builder.setMessage(
                                "\n" + context.getString(R.string.rate_message_one) + " " +
                                        AppRater.appName + " , " +
                                        context.getString(R.string.rate_message_two) + "\n\n" +
                                        context.getString(R.string.rate_message_three)
                        );

                        builder.setTitle(context.getResources().getString(R.string.rate_app));

                        // No thanks, Don't ask and Rate each get a separate listener. The last two
                        // also receive the preferences editor, so they can record the user's
                        // choice.
                        builder.setNegativeButton(
                                context.getResources().getString(R.string.no_thanks),
                                new ActionListener(rater, 0)
                        );

                        builder.setNeutralButton(
                                context.getResources().getString(R.string.dontask),
                                new RationaleListener(rater, editor, 2)
                        );

                        builder.setPositiveButton(
                                "          " + context.getResources().getString(R.string.rate),
                                new RateNowListener(context, editor)
                        );

                        // The dialog is stored on the rater and shown while the activity lives.
                        rater.dialog = builder.create();

                        if (!context.isDestroyed()) {
                            rater.dialog.show();
                        }

                        ratingImage.setOnClickListener(
                                new RatingImageClickListener(rater, context, editor)
                        );
                    }
                }

                // commit writes synchronously, so the new count and first-launch date are saved
                // whether or not a dialog was built.
                editor.commit();
            }

            // appRater may end up null when the user opted out, and then the check above runs
            // again on the next onCreate.
            appRater = rater;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // This runs again each time invalidateOptionsMenu is called, for example from exitSelectionMode
        // and updateTitle, so every visibility below is recalculated from the current selection
        // state.
        this.getMenuInflater().inflate(R.menu.settings_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search_bar);
        // Kept in a field so that onPause can clear its focus.
        searchView = (SearchView) searchItem.getActionView();
        searchItem.setOnActionExpandListener(new SearchExpandListener(this));

        searchView.setOnCloseListener(new SearchCloseListener(this, searchItem));

        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // The scanned fragment's adapter is static and may not exist yet. The NullPointerException
        // catch then leaves each menu item as inflated or as set so far.
        try {
            SelectedFilesManager selectedFilesManager = ScannedHistoryFragment.adapter.selection;

            // While selecting, delete_all appears once at least one path is selected and
            // cancel_all only once more than one is selected. With 1 path only delete shows; with
            // 3 both show. All regular items, including search, are hidden.
            if (selectedFilesManager.selecting) {
                if (selectedFilesManager.getPaths().length > 0) {
                    menu.findItem(R.id.delete_all).setVisible(true);

                    if (ScannedHistoryFragment.adapter.selection.getPaths().length > 1) {
                        menu.findItem(R.id.cancel_all).setVisible(true);
                    }
                }

                menu.findItem(R.id.settings).setVisible(false);
                menu.findItem(R.id.remove_ads).setVisible(false);
                menu.findItem(R.id.action_share).setVisible(false);
                menu.findItem(R.id.action_rate_us).setVisible(false);
                menu.findItem(R.id.action_more_apps).setVisible(false);
                menu.findItem(R.id.action_privacy_policy).setVisible(false);
                menu.findItem(R.id.action_contact_us).setVisible(false);
                menu.findItem(R.id.action_language).setVisible(false);
                menu.findItem(R.id.action_exit).setVisible(false);
                menu.findItem(R.id.search_bar).setVisible(false);
            } else {
                menu.findItem(R.id.settings).setVisible(true);
                menu.findItem(R.id.remove_ads).setVisible(true);
                menu.findItem(R.id.action_share).setVisible(true);
                menu.findItem(R.id.action_rate_us).setVisible(true);
                menu.findItem(R.id.action_more_apps).setVisible(true);
                menu.findItem(R.id.action_privacy_policy).setVisible(true);
                menu.findItem(R.id.action_contact_us).setVisible(true);
                menu.findItem(R.id.action_language).setVisible(true);
                menu.findItem(R.id.search_bar).setVisible(true);
                menu.findItem(R.id.action_exit).setVisible(true);

                menu.findItem(R.id.delete_all).setVisible(false);
                menu.findItem(R.id.cancel_all).setVisible(false);
            }
        } catch (NullPointerException ignored) {}

        // This block runs after the scanned one, so on page 1 the generated list's selection state
        // overwrites whatever the scanned block set; on page 0 only the scanned state counts.
        if (viewPager.getCurrentItem() == 1) {
            try {
                SelectedFilesManager selectedFilesManager = GeneratedHistoryFragment.adapter.selection;

                if (selectedFilesManager.selecting) {
                    if (selectedFilesManager.getPaths().length > 0) {
                        menu.findItem(R.id.delete_all).setVisible(true);

                        if (GeneratedHistoryFragment.adapter.selection.getPaths().length > 1) {
                            menu.findItem(R.id.cancel_all).setVisible(true);
                        }
                    }

                    menu.findItem(R.id.settings).setVisible(false);
                    menu.findItem(R.id.remove_ads).setVisible(false);
                    menu.findItem(R.id.action_share).setVisible(false);
                    menu.findItem(R.id.action_rate_us).setVisible(false);
                    menu.findItem(R.id.action_more_apps).setVisible(false);
                    menu.findItem(R.id.action_privacy_policy).setVisible(false);
                    menu.findItem(R.id.action_contact_us).setVisible(false);
                    menu.findItem(R.id.action_language).setVisible(false);
                    menu.findItem(R.id.action_exit).setVisible(false);
                    menu.findItem(R.id.search_bar).setVisible(false);
                } else {
                    menu.findItem(R.id.settings).setVisible(true);
                    menu.findItem(R.id.remove_ads).setVisible(true);
                    menu.findItem(R.id.action_share).setVisible(true);
                    menu.findItem(R.id.action_rate_us).setVisible(true);
                    menu.findItem(R.id.action_more_apps).setVisible(true);
                    menu.findItem(R.id.action_privacy_policy).setVisible(true);
                    menu.findItem(R.id.action_contact_us).setVisible(true);
                    menu.findItem(R.id.action_language).setVisible(true);
                    menu.findItem(R.id.search_bar).setVisible(true);
                    menu.findItem(R.id.action_exit).setVisible(true);

                    menu.findItem(R.id.delete_all).setVisible(false);
                    menu.findItem(R.id.cancel_all).setVisible(false);
                }
            } catch (NullPointerException ignored) {}
        }

        // Runs last, so it can hide remove_ads even after a block above made it visible, whenever
        // shouldShowAds returns false.
        if (adManager != null) {
            MenuItem removeAdsItem = menu.findItem(R.id.remove_ads);

            boolean shouldShowAds = AdMobInAppBillingActivity.shouldShowAds(adManager.activity);

            if (!shouldShowAds) {
                removeAdsItem.setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Forwards the destroy event so the ad manager can release its views.
        super.onDestroy();
        if (adManager != null) {
            adManager.onDestroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The first switch handles delete_all, cancel_all and settings with break. None of them
        // matches the second switch, so those ids end at super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case R.id.delete_all: {
                HistoryManager repository = new HistoryManager();

                if (viewPager.getCurrentItem() == 0) {
                    // The listener receives the current page index, 0 or 1, so the delete applies
                    // to the history shown on screen.
                    DialogManager.confirmDelete(activity, new DeleteHistoryListener(this, repository, 0));
                } else {
                    DialogManager.confirmDelete(activity, new DeleteHistoryListener(this, repository, 1));
                }
                break;
            }
            case R.id.cancel_all: {
                // Clears the scanned list's selection and refreshes its adapter. exitSelectionMode
                // then ends selection mode and also clears the generated list when page 1 is
                // showing.
                SelectedFilesManager selectedFilesManager = ScannedHistoryFragment.adapter.selection;

                selectedFilesManager.items.clear();
                selectedFilesManager.adapter.notifyDataSetChanged();

                exitSelectionMode();
                break;
            }
            case R.id.settings: {
                Intent intent = new Intent(activity, SettingsActivity.class);
                startActivity(intent);
                break;
            }
        }

        switch (item.getItemId()) {
            case R.id.remove_ads:
                if (adManager != null) {
                    // The billing screen opens only when Google Play services reports SUCCESS.
                    // Otherwise nothing happens, but the item is still reported as handled.
                    boolean available = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(adManager.activity) == ConnectionResult.SUCCESS ? true : false;

                    if (available) {
                        Intent intent = new Intent(adManager.activity, AdMobInAppBillingActivity.class);
                        adManager.activity.startActivity(intent);
                    }
                }
                return true;
            case R.id.action_share:
                // The store link is a string resource with the package name added to the end; the
                // same text is used as both body and subject.
                String appLink = getString(R.string.rate_us_play_store) + getPackageName();

                String shareSub = getString(R.string.app_name) + "\n" + appLink;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

                startActivity(Intent.createChooser(intent, getString(R.string.prompt_share)));
                return true;
            case R.id.action_rate_us:
                PreferenceHelper.openStoreListing(this);
                return true;
            case R.id.action_more_apps:
                String url = getString(R.string.more_apps_play_store);
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(url));
                startActivity(moreAppsIntent);
                return true;
            case R.id.action_privacy_policy:
                // startActivity throws when no app can open the link. The exception is logged and
                // the item still counts as handled.
                try {
                    String privacyUrl = getString(R.string.privacy_policy);
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse(privacyUrl));
                    startActivity(privacyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_contact_us:
                String developerAddress = "contact@developer.example";

                // ACTION_SENDTO with a bare mailto: URI limits the candidates to email apps.
                // resolveActivity decides between the chooser and an info dialog.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{developerAddress});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                String intentTitle = getString(R.string.prompt_choose_email_client);
                final Intent emailChooser = Intent.createChooser(emailIntent, intentTitle);

                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailChooser);
                } else {
                    String messageTitle = getString(R.string.info);
                    String messageBody = getString(R.string.prompt_email_client_not_found);

                    // The info dialog cannot be cancelled by tapping outside it, so it closes only
                    // through its single button.
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(messageTitle)
                            .setMessage(messageBody)
                            .setPositiveButton(R.string.okay, new DialogDismissListener(0))
                            .create()
                            .show();
                }
                return true;
            case R.id.action_language:
                // Below API 33 the app shows its own language picker. From API 33 it opens the
                // system per-app language screen, which Settings.ACTION_APP_LOCALE_SETTINGS needs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Built in a fixed order next to the strings of R.array.languages shown in the
                    // dialog. The dialog's click callback receives the tapped position in that
                    // array.
                    ArrayList<LanguageItem> applicationLanguages = new ArrayList<>();
                    applicationLanguages.add(new LanguageItem("en"));
                    applicationLanguages.add(new LanguageItem("sq"));
                    applicationLanguages.add(new LanguageItem("am"));
                    applicationLanguages.add(new LanguageItem("ar"));
                    applicationLanguages.add(new LanguageItem("az"));
                    applicationLanguages.add(new LanguageItem("be"));
                    applicationLanguages.add(new LanguageItem("bn"));
                    applicationLanguages.add(new LanguageItem("bs"));
                    applicationLanguages.add(new LanguageItem("bg"));
                    applicationLanguages.add(new LanguageItem("km"));
                    applicationLanguages.add(new LanguageItem("ca"));
                    applicationLanguages.add(new LanguageItem("zh"));
                    applicationLanguages.add(new LanguageItem("hr"));
                    applicationLanguages.add(new LanguageItem("cs"));
                    applicationLanguages.add(new LanguageItem("da"));
                    applicationLanguages.add(new LanguageItem("nl"));
                    applicationLanguages.add(new LanguageItem("et"));
                    applicationLanguages.add(new LanguageItem("fil"));
                    applicationLanguages.add(new LanguageItem("fi"));
                    applicationLanguages.add(new LanguageItem("fr"));
                    applicationLanguages.add(new LanguageItem("ka"));
                    applicationLanguages.add(new LanguageItem("de"));
                    applicationLanguages.add(new LanguageItem("el"));
                    applicationLanguages.add(new LanguageItem("gu"));
                    applicationLanguages.add(new LanguageItem("ht"));
                    applicationLanguages.add(new LanguageItem("iw"));
                    applicationLanguages.add(new LanguageItem("hi"));
                    applicationLanguages.add(new LanguageItem("hu"));
                    applicationLanguages.add(new LanguageItem("is"));
                    applicationLanguages.add(new LanguageItem("in"));
                    applicationLanguages.add(new LanguageItem("it"));
                    applicationLanguages.add(new LanguageItem("ja"));
                    applicationLanguages.add(new LanguageItem("kk"));
                    applicationLanguages.add(new LanguageItem("ko"));
                    applicationLanguages.add(new LanguageItem("ky"));
                    applicationLanguages.add(new LanguageItem("lv"));
                    applicationLanguages.add(new LanguageItem("lt"));
                    applicationLanguages.add(new LanguageItem("mk"));
                    applicationLanguages.add(new LanguageItem("mg"));
                    applicationLanguages.add(new LanguageItem("ms"));
                    applicationLanguages.add(new LanguageItem("mr"));
                    applicationLanguages.add(new LanguageItem("mn"));
                    applicationLanguages.add(new LanguageItem("ne"));
                    applicationLanguages.add(new LanguageItem("nb"));
                    applicationLanguages.add(new LanguageItem("om"));
                    applicationLanguages.add(new LanguageItem("fa"));
                    applicationLanguages.add(new LanguageItem("pl"));
                    applicationLanguages.add(new LanguageItem("pt"));
                    applicationLanguages.add(new LanguageItem("pa"));
                    applicationLanguages.add(new LanguageItem("ro"));
                    applicationLanguages.add(new LanguageItem("ru"));
                    applicationLanguages.add(new LanguageItem("sr"));
                    applicationLanguages.add(new LanguageItem("sk"));
                    applicationLanguages.add(new LanguageItem("sl"));
                    applicationLanguages.add(new LanguageItem("es"));
                    applicationLanguages.add(new LanguageItem("sw"));
                    applicationLanguages.add(new LanguageItem("sv"));
                    applicationLanguages.add(new LanguageItem("tg"));
                    applicationLanguages.add(new LanguageItem("ta"));
                    applicationLanguages.add(new LanguageItem("te"));
                    applicationLanguages.add(new LanguageItem("th"));
                    applicationLanguages.add(new LanguageItem("ti"));
                    applicationLanguages.add(new LanguageItem("tr"));
                    applicationLanguages.add(new LanguageItem("tk"));
                    applicationLanguages.add(new LanguageItem("uk"));
                    applicationLanguages.add(new LanguageItem("ur"));
                    applicationLanguages.add(new LanguageItem("uz"));
                    applicationLanguages.add(new LanguageItem("vi"));

                    // These strings are the dialog rows. Their order and count should stay in step
                    // with the list above, which is passed to the same listener.
                    String[] languageArray = getResources().getStringArray(R.array.languages);

                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

                    alertDialog.setItems(languageArray, new RationaleListener(applicationLanguages, 1, this))
                            .setPositiveButton(R.string.done, new DialogDismissListener(1));

                    alertDialog.create().show();
                } else {
                    Intent intentView = new Intent(Settings.ACTION_APP_LOCALE_SETTINGS);
                    // The package: URI points the system screen at this app's own language
                    // setting.
                    intentView.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intentView);
                }
                return true;
            case R.id.action_exit:
                // Closes only this activity; other activities in the task stay.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The scanned list is always reset, if its adapter and selection exist. The generated list is
     * reset only when page 1 is showing. Each reset turns selecting off, empties the selected
     * items and redraws the list.
     */
    public final void exitSelectionMode() {
        if (ScannedHistoryFragment.adapter != null) {
            SelectedFilesManager selectedFilesManager = ScannedHistoryFragment.adapter.selection;

            if (selectedFilesManager != null) {
                selectedFilesManager.selecting = false;

                selectedFilesManager.items.clear();
                selectedFilesManager.adapter.notifyDataSetChanged();
            }
        }

        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            if (GeneratedHistoryFragment.adapter != null) {
                SelectedFilesManager generatedFilesManager = GeneratedHistoryFragment.adapter.selection;

                if (generatedFilesManager != null) {
                    generatedFilesManager.selecting = false;

                    generatedFilesManager.items.clear();
                    generatedFilesManager.adapter.notifyDataSetChanged();
                }
            }
        }

        // Restores the app name as the title. updateTitle then unlocks the pager and buttons, and
        // the menu is rebuilt so the regular items come back.
        updateTitle(getString(R.string.app_name));
        invalidateOptionsMenu();
    }

    /**
     * Only the visible page is filtered. A NullPointerException from a fragment whose static state
     * is not ready yet is swallowed, so the filter is skipped silently.
     */
    public final void applySearch(String query) {
        if (viewPager.getCurrentItem() == 1) {
            try {
                GeneratedHistoryFragment.filterHistory(activity, query);
            } catch (NullPointerException ignored) {}
        }

        if (viewPager.getCurrentItem() == 0) {
            try {
                ScannedHistoryFragment.filterHistory(activity, query);
            } catch (NullPointerException ignored) {}
        }
    }

    /**
     * Besides setting the title, this keeps the layout in step with selection mode. While a list
     * is selecting, swiping is off, both floating buttons are gone and the other tab cannot be
     * clicked; otherwise all three are restored.
     */
    public final void updateTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            // Triggers onCreateOptionsMenu again so the menu matches the selection state handled
            // below.
            invalidateOptionsMenu();

            if (ScannedHistoryFragment.adapter != null) {
                SelectedFilesManager selectedFilesManager = ScannedHistoryFragment.adapter.selection;

                if (selectedFilesManager != null) {
                    if (selectedFilesManager.selecting) {
                        viewPager.setUserInputEnabled(false);
                        // While the scanned list is selecting, tab 1 is made unclickable so the
                        // user cannot leave page 0 mid-selection; requireNonNull throws if that
                        // tab is missing.
                        Objects.requireNonNull(tabLayout.getTabAt(1)).view.setClickable(false);
                        scanButton.setVisibility(View.GONE);
                        generateButton.setVisibility(View.GONE);
                    } else {
                        viewPager.setUserInputEnabled(true);
                        scanButton.setVisibility(View.VISIBLE);
                        generateButton.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).view.setClickable(true);
                    }
                }
            }

            // This runs after the scanned check, so on page 1 the generated list's state decides
            // the final swiping and button visibility, and tab 0 is the one locked.
            if (viewPager.getCurrentItem() == 1) {
                if (GeneratedHistoryFragment.adapter.selection.selecting) {
                    viewPager.setUserInputEnabled(false);
                    scanButton.setVisibility(View.GONE);
                    generateButton.setVisibility(View.GONE);
                    Objects.requireNonNull(tabLayout.getTabAt(0)).view.setClickable(false);
                } else {
                    viewPager.setUserInputEnabled(true);
                    scanButton.setVisibility(View.VISIBLE);
                    generateButton.setVisibility(View.VISIBLE);
                    Objects.requireNonNull(tabLayout.getTabAt(0)).view.setClickable(true);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (adManager != null) {
            // Forwards the pause event to the ad manager.
            adManager.onPause();
        }

        if (searchView != null) {
            // Clearing focus closes the keyboard and stops the search field from keeping focus
            // while the activity is in the background.
            searchView.clearFocus();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adManager != null) {
            adManager.onResume();
        }

        // Both ScanState flags are one-shot: each moves the pager once and is then cleared. If
        // both are set, the second runs last, so the activity ends up on page 1.
        if (ScanState.getInstance().showScannedTab) {
            viewPager.setCurrentItem(DEFAULT_INDEX, true);
            ScanState.getInstance().showScannedTab = false;
        }

        if (ScanState.getInstance().showGeneratedTab) {
            viewPager.setCurrentItem(1, true);
            ScanState.getInstance().showGeneratedTab = false;
        }

        // The flag set by the scan callback causes the visible page to be filtered again with
        // pendingQuery. Any exception is logged so that onResume still completes.
        if (ScanState.getInstance().pendingUpdate) {
            try {
                applySearch(pendingQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adManager != null) {
            // Forwards the start event to the ad manager.
            adManager.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            // Forwards the stop event to the ad manager.
            adManager.onStop();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first ends selection mode on the visible page, if it is active; only a second
        // press, with no selection, reaches the default handling. For example, on page 1 with
        // items selected, one press clears the selection and the next one leaves.
        if (viewPager.getCurrentItem() == 0) {
            SelectedFilesManager selectedFilesManager = ScannedHistoryFragment.adapter.selection;

            if (selectedFilesManager.selecting) {
                exitSelectionMode();
            } else {
                super.onBackPressed();
            }
        } else {
            SelectedFilesManager selectedFilesManager = GeneratedHistoryFragment.adapter.selection;

            if (selectedFilesManager.selecting) {
                exitSelectionMode();
            } else {
                super.onBackPressed();
            }
        }

    }
}
