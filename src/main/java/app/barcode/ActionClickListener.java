package app.barcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import options.ActionOption;
import items.ScanItem;
import app.wifi.billing.AppConfig;

import grant.custom.ads.FullScreenAdsActivity;

/**
 * Kinds 0 and 1 apply an option to a text view; any other kind opens the
 * link of a scanned item from a {@link FullScreenAdsActivity}.
 */
public final class ActionClickListener implements View.OnClickListener{
    private final Context context;
    private final Object content;
    private final int kind;

    /**
     * target must be a TextView for kinds 0 and 1, and a ScanItem otherwise.
     */
    public ActionClickListener(Context context, Object target, int kind) {
        this.kind = kind;
        this.context = context;this.content = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: AppConfig.applyOption(context, (TextView)content,new ActionOption(12));break;
            case 1:AppConfig.applyOption(context, (TextView)content,new ActionOption(13));break;
            default:
                // For other kinds the context must be a FullScreenAdsActivity, or the cast throws.
                final FullScreenAdsActivity adsActivity = ((FullScreenAdsActivity) context);
                final ScanItem item = (ScanItem)content;
                // Items without a URL are ignored on click.
                if (item.url != null) {
                    // Failures such as no app handling the URL are caught so the click does not
                    // crash.
                    try {
                            adsActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
