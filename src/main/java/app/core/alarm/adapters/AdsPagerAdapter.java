/*
 * Supplies four banner pages and picks the fragment type for each page from the position's parity
 * and showFirst.
 */
package app.core.alarm.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.AdMobBannerFragment;
import app.ads.BannerAdFragment;

/**
 * The banner pager under the screens: four pages, which the screens rotate every 30 seconds.
 * Pages alternate between a Facebook-first banner (BannerAdFragment) and an AdMob-first one
 * (AdMobBannerFragment); showFirst puts the AdMob-first banner on the first page.
 */
public class AdsPagerAdapter extends FragmentPagerAdapter {
    private final String facebookKey;
    private final String admobKey;
    private final boolean showFirst;

    public AdsPagerAdapter(Context context, FragmentManager fragmentManager, String facebookKey, String admobKey, boolean showFirst) {
        super(fragmentManager);
        this.facebookKey = facebookKey;
        this.admobKey = admobKey;
        this.showFirst = showFirst;
    }

    @Override
    public Fragment getItem(int position) {
        // Parity is compared to showFirst. With showFirst true, pages 0 and 2 get
        // AdMobBannerFragment and pages 1 and 3 get BannerAdFragment. With it false the pattern
        // flips, so page 0 gets BannerAdFragment.
        if ((position % 2 == 0) == showFirst) {
            // Both fragment types receive the keys in the same order, with the admob key first.
            return AdMobBannerFragment.newInstance(admobKey, facebookKey);
        }
        return BannerAdFragment.newInstance(admobKey, facebookKey);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
