/*
 * Supplies two ViewPager2 pages: scanned history at position 0 and generated history at position
 * 1.
 */
package grant.code.scanner.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.history.GeneratedHistoryFragment;
import grant.code.scanner.tabs.ScannedFragment;

public class TabsFragmentAdapter extends FragmentStateAdapter {

    public TabsFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ScannedFragment();
            case 1:
                return new GeneratedHistoryFragment();
        }
        // Any other position also yields a ScannedFragment; getItemCount returning 2 keeps
        // positions at 0 and 1.
        return new ScannedFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
