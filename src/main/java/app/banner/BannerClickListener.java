/*
 * Click handler that opens a banner ad's redirect link with an ACTION_VIEW intent started from the
 * manager's activity. actionType tells the button listener (0) apart from the whole-banner
 * listener (any other value), but both branches act the same way.
 */
package app.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.promo.BannerAd;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * BannerAdManager.showBanner passes 0 for the button and 1 for the banner view.
     */
    public final int actionType;
    public final BannerAdManager manager;
    public final BannerAd ad;


    public BannerClickListener(BannerAdManager manager, BannerAd ad, int actionType) {
        this.actionType = actionType;
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                manager.getClass();
                try {
                    String url = ad.redirectLink;
                    if (url != null) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // Any exception from starting the activity, such as no installed app
                            // being able to open the link, is printed and the click otherwise does
                            // nothing.
                            manager.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {
                manager.getClass();
                try {
                    String url = ad.redirectLink;
                    if (url != null) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            manager.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
