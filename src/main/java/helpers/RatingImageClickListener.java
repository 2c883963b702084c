/*
 * A tap on the rating prompt's image rates too: DispatchRunnable kind 7 opens the store page,
 * stores dontshowagain and dismisses the owner's dialog.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.wifi.billing.DispatchRunnable;

public final class RatingImageClickListener implements View.OnClickListener {
    public final AppRater owner;
    public final Context context;
    public final SharedPreferences.Editor editor;

    public RatingImageClickListener(AppRater owner, Context context, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        new DispatchRunnable(v, this, 7).run();
    }
}
