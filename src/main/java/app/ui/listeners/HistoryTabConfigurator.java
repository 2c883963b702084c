/*
 * Labels the history tabs for TabLayoutMediator: position 0 gets the scanned title, position 1 the
 * generated title, and any other position is left without text.
 */
package app.ui.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import grant.code.scanner.R;

public final class HistoryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (position != 0) {
            if (position != 1) return;
            tab.setText(R.string.generated);
        } else {
            tab.setText(R.string.scanned);
        }
    }
}
