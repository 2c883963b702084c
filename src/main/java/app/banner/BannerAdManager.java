/*
 * Loads banner promotions from the banner_ads.json asset into BannerAd objects and drops the entry
 * whose redirect link contains this app's package name. Each showBanner call then picks one entry
 * at random and inflates banner_layout into the container. It styles that view from the entry's
 * colors and starts a countdown for the entry's display time. Clicks go to BannerClickListener and
 * the countdown callback goes to SignalRegistry. When refresher is set, showBanner also reads the
 * owning AdsController's retry state and, depending on connectivity, either schedules a delayed
 * dispatch or restarts that controller's banner countdown.
 */
package app.banner;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.ads.AdsController;
import app.prefs.PreferenceHelper;
import app.promo.BannerAd;
import app.retry.RetryState;
import app.timer.BannerCountdownTimer;
import app.timer.CountdownTicker;
import app.wifi.billing.DispatchListener;
import app.wifi.billing.DispatchRunnable;

import com.bumptech.glide.Glide;

import grant.code.scanner.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAdManager {
    public Activity activity = null;
    public LinearLayout container = null;
    /**
     * Replaced by the parsed list in the constructor and read by showBanner on every call.
     */
    public ArrayList ads = new ArrayList();
    /**
     * Current display countdown; showBanner cancels it before replacing it, so only the newest one
     * started here keeps running.
     */
    public BannerCountdownTimer countdown;
    /**
     * Optional hook whose target is cast to AdsController in showBanner; while it is null the
     * retry and connectivity branch is skipped.
     */
    public DispatchListener refresher;

    public BannerAdManager(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        String json = null;
        ArrayList list = new ArrayList();

        try {
            try {
                InputStream inputStream = activity.getAssets().open("banner_ads.json");
                // available() is taken as the whole asset size, and the file is read in a single
                // call into a buffer of that size.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                // If opening or reading throws IOException, json stays null and is still handed to
                // the parser below.
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }

            JSONArray jsonArray = new JSONArray(json);

            // Every key is read with getString or getInt, so an entry missing any key throws and
            // ends the loop; entries added before it stay in the list.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String iconPath = jsonObject.getString("icon_path");
                String description = jsonObject.getString("description");
                String bgColor = jsonObject.getString("bg_color");
                String buttonColor = jsonObject.getString("button_color");
                String buttonText = jsonObject.getString("button_text");
                String buttonTextColor = jsonObject.getString("button_text_color");
                String redirectLink = jsonObject.getString("redirect_link");
                // Given in seconds; showBanner multiplies it by 1000 for the countdown.
                int delay = jsonObject.getInt("display_time_sec");
                list.add(new BannerAd(name, iconPath, description, bgColor, buttonColor, buttonText, buttonTextColor, redirectLink, delay));
            }
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        this.ads = list;
        // Drop the entry that points to this app itself
        int index = 0;
        int selfIndex = -1;
        int total = this.ads.size();
        while (index < total) {
            BannerAd ad = (BannerAd) this.ads.get(index);
            if (ad.redirectLink.contains(activity.getPackageName())) {
                selfIndex = index;
            }
            ++index;
        }
        if (selfIndex >= 0) {
            this.ads.remove(selfIndex);
        }
    }

    public final void showBanner() {
        LinearLayout container = this.container;
        // Without a container nothing happens; otherwise the previous banner view is cleared
        // first, even when no ad can be picked.
        if (container != null) {
            container.removeAllViews();
            ArrayList ads = this.ads;
            Object picked = null;
            if (ads != null) {
                if (ads.size() >= 1) {
                    // nextInt(size) returns 0 to size-1, for example 0, 1 or 2 for three entries,
                    // so each ad is equally likely; an empty list leaves picked null and nothing
                    // is shown.
                    int index = (new Random()).nextInt(ads.size());
                    if (index < ads.size()) {
                        picked = ads.get(index);
                    }
                }
            }
            BannerAd selectedAd = (BannerAd)picked;
            if (selectedAd != null) {
                Activity activity = this.activity;
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.banner_layout, container, false);
                Button button = (Button)view.findViewById(R.id.ads_button);
                TextView name = (TextView)view.findViewById(R.id.ads_name);
                TextView desc = (TextView)view.findViewById(R.id.ads_description);
                ImageView iconView = (ImageView)view.findViewById(R.id.ads_icon);

                button.setText(selectedAd.buttonText);
                name.setText(selectedAd.name);
                desc.setText(selectedAd.description);

                String iconPath = selectedAd.iconPath;
                // Icons load through Glide from the app's assets/ads folder; an empty path keeps
                // the layout's default image.
                if (!iconPath.isEmpty()) {
                    Glide.with(activity.getApplicationContext())
                            .load("file:///android_asset/ads/" + iconPath)
                            .into(iconView);
                }

                // A parse result of -1 is treated as no color and leaves the layout's background
                // and text colors unchanged.
                int bgColor = PreferenceHelper.parseColor(selectedAd.bgColor);
                if (bgColor != -1) {
                    view.setBackgroundColor(bgColor);
                    // Text color follows background luminance. Black has luminance 0, which is
                    // below 0.4, so it gets white text (-1). Yellow is about 0.93, which is above
                    // 0.4, so it gets opaque black text (-16777216).
                    boolean isDark = (ColorUtils.calculateLuminance(bgColor) < 0.4) ? true : false;
                    if (isDark) {
                        name.setTextColor(-1);
                        desc.setTextColor(-1);
                    } else {
                        name.setTextColor(-16777216);
                        desc.setTextColor(-16777216);
                    }
                }

                String btnColor = selectedAd.buttonColor;
                if (!btnColor.isEmpty()) {
                    int color = PreferenceHelper.parseColor(btnColor);
                    // A rounded shape with a 38 px radius is built for any non-empty value, but it
                    // is set as the background only when the parsed color isn't -1.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(38.0F);
                    shape.setColor(color);
                    if (color != -1) {
                        button.setBackground(shape);
                    }
                }

                String btnTextColor = selectedAd.buttonTextColor;
                if (!btnTextColor.isEmpty()) {
                    int textColor = PreferenceHelper.parseColor(btnTextColor);
                    if (textColor != -1) {
                        button.setTextColor(textColor);
                    }
                }

                // The button uses action 0 and the whole banner uses action 1; both open the ad's
                // redirect link.
                BannerClickListener clickListener = new BannerClickListener(this, selectedAd, 0);
                button.setOnClickListener(clickListener);

                BannerClickListener viewListener = new BannerClickListener(this, selectedAd, 1);
                view.setOnClickListener(viewListener);

                container.addView(view);
                container.setVisibility(View.VISIBLE);

                // Converts seconds to milliseconds in long arithmetic, for example 15 becomes
                // 15000 ms.
                long displayInterval = selectedAd.displayTime * 1000L;

                // Stops the previous banner's ticker so it cannot fire alongside the new one.
                BannerCountdownTimer timer = this.countdown;
                if (timer != null) {
                    CountDownTimer internalTimer = timer.timer;
                    if (internalTimer != null) {
                        internalTimer.cancel();
                    }
                }

                // A SignalRegistry of kind 0 that holds this manager becomes the callback for the
                // new countdown.
                SignalRegistry listener = new SignalRegistry(this, 0);
                this.countdown = new BannerCountdownTimer(displayInterval, listener);

                BannerCountdownTimer newTimer = this.countdown;

                // The CountdownTicker is built from the new countdown and the same interval,
                // stored in its timer field and started here.
                newTimer.timer = new CountdownTicker(newTimer, displayInterval);
                CountDownTimer runner = newTimer.timer;
                runner.start();

                DispatchListener refresher = this.refresher;
                if (refresher != null) {
                    RetryState retryState = (RetryState) ((AdsController) refresher.target).retryState;
                    // This branch runs only while the controller's retry counter is below 2.
                    if (retryState.counter < 2) {
                        BannerAdManager manager = (BannerAdManager) ((AdsController) refresher.target).bannerManager;
                        if (manager != null) {
                            // Cancels the controller's banner countdown first. When the
                            // controller's bannerManager is this instance, that is the ticker
                            // started just above.
                            BannerCountdownTimer timerRef = manager.countdown;
                            if (timerRef != null) {
                                CountDownTimer internal = timerRef.timer;
                                if (internal != null) {
                                    internal.cancel();
                                }
                            }
                        }

                        Object controllerActivity = ((AdsController) refresher.target).activity;
                        Activity act = (Activity) controllerActivity;
                        Object service = act.getSystemService("connectivity");
                        ConnectivityManager connectivityManager = (ConnectivityManager) service;
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        // Connected means the active network reports Wi-Fi (1), cellular (0) or
                        // Ethernet (3) transport; null capabilities count as not connected.
                        boolean isConnected = capabilities != null && (
                                capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3)
                        );

                        if (isConnected) {
                            Handler handler = new Handler();
                            Runnable task = new DispatchRunnable(refresher, 2);
                            // Handler() binds to the calling thread's looper, so the
                            // DispatchRunnable of kind 2 runs on this thread 30 seconds later.
                            handler.postDelayed(task, 30000L);
                        } else {
                            manager = (BannerAdManager) ((AdsController) refresher.target).bannerManager;
                            if (manager != null) {
                                BannerCountdownTimer timerRef = manager.countdown;
                                if (timerRef != null) {
                                    CountDownTimer internal = timerRef.timer;
                                    if (internal != null) {
                                        // When offline, the cancelled countdown is started again,
                                        // which restarts it from its full duration, and no
                                        // dispatch is scheduled.
                                        internal.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
