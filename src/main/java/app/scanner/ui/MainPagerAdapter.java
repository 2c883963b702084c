/*
 * Supplies a ViewPager2 with two history pages: position 0 holds a ScannedHistoryFragment and
 * position 1 a GeneratedHistoryFragment. Any other position would also get a scanned page, but
 * getItemCount limits the pager to two.
 */
package app.scanner.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.history.GeneratedHistoryFragment;
import app.ui.history.ScannedHistoryFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    @Override
    public Fragment createFragment(int pos) {
        // A fresh fragment is returned on each call, and FragmentStateAdapter decides when to call
        // it.
        switch (pos){
            case POS_GENERATED:
                return new GeneratedHistoryFragment();
            case POS_CAPTURED:
            default:
                return new ScannedHistoryFragment();
        }
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    public MainPagerAdapter(FragmentActivity activity) {
        // The hosting activity owns the two fragments and their lifecycle.
        super(activity);
    }

    /**
     * This count must match the number of POS_ constants handled in createFragment.
     */
    static final int ITEM_COUNT = 2;
    private static final int POS_CAPTURED = 0;
    private static final int POS_GENERATED = 1;
}
