/*
 * Checks that the first two pages of AdsPagerAdapter, a BannerAdFragment and an
 * AdMobBannerFragment, each end up showing the other network's banner view. The test builds the
 * adapter with both keys, attaches both fragments to a real activity, and lets the main looper
 * run. It then inspects each fragment's adTopLayout.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.alarm.adapters.AdsPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdFragmentTest {

    @Test
    public void eachBannerTurnsToTheOtherNetworkWhenTheFirstHasNoAd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The keys are plain strings, so the assertions below can compare them to what the
        // fragment received.
        AdsPagerAdapter adapter = new AdsPagerAdapter(activity, activity.getSupportFragmentManager(), "fb-key", "admob-key", false);
        BannerAdFragment facebookFirst = (BannerAdFragment) adapter.getItem(0);
        AdMobBannerFragment admobFirst = (AdMobBannerFragment) adapter.getItem(1);
        // commitNow attaches both fragments synchronously, so their views and bindings exist
        // before the looper is idled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, facebookFirst)
                .add(android.R.id.content, admobFirst)
                .commitNow();
        assertEquals("fb-key", facebookFirst.facebookKey);
        assertEquals("admob-key", facebookFirst.admobKey);

        // Runs the queued main-thread work; the banners are checked only after it.
        shadowOf(getMainLooper()).idle();

        // Expects exactly one child in each layout, of the other network's class: a Google AdView
        // in the Facebook-first fragment and a Facebook AdView in the AdMob-first one.
        assertEquals(1, facebookFirst.binding.adTopLayout.getChildCount());
        assertTrue(facebookFirst.binding.adTopLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(1, admobFirst.binding.adTopLayout.getChildCount());
        assertTrue(admobFirst.binding.adTopLayout.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
