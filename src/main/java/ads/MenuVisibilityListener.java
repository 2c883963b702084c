/*
 * Hides the manager's banner while the action bar menu is open and shows it again when the menu
 * closes.
 */
package ads;

import android.view.View;

import androidx.appcompat.app.ActionBar;

public final class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {

    public final AdsManager manager;

    public MenuVisibilityListener(AdsManager manager){
        this.manager = manager;
    }

    @Override
    public final void onMenuVisibilityChanged(boolean isVisible){
        // A manager made without a banner container has nothing to hide.
        if(manager.bannerContainer == null)
            return;
        // INVISIBLE keeps the banner's space, so the layout does not shift while the menu is open.
        if(isVisible)
            manager.bannerContainer.setVisibility(View.INVISIBLE);
        else
            manager.bannerContainer.setVisibility(View.VISIBLE);
    }
}
