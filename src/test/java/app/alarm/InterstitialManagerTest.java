/*
 * Tests how InterstitialManager falls back between its Google and Facebook interstitials and how
 * it reloads, running on Robolectric's main looper. The first test counts load calls through an
 * anonymous subclass: a Google request with no ad must move to Facebook and never return to
 * Google. The second test puts FillingFacebookAd into the manager. That ad loads and is dismissed
 * in posted tasks, and the test checks that a dismissal leads to a new load rather than another
 * show. Session is initialised before each manager is built.
 */
package app.alarm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.Session;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialManagerTest {

    @Test
    public void googleWithNoAdFallsBackToFacebookAndNotBack() {
        Context context = RuntimeEnvironment.getApplication();
        Session.getInstance().init(context);
        // One-element arrays, so the anonymous subclass below can increment the counts from inside
        // its overrides.
        int[] googleLoads = {0};
        int[] facebookLoads = {0};
        InterstitialManager manager = new InterstitialManager(context, "Google") {
            @Override
            public void loadGoogleAd() {
                googleLoads[0]++;
                super.loadGoogleAd();
            }

            @Override
            public void loadFacebookAd() {
                facebookLoads[0]++;
                super.loadFacebookAd();
            }
        };

        manager.loadInterstitial();
        shadowOf(getMainLooper()).idle();

        assertTrue(facebookLoads[0] > 0);
        // Exactly one Google load means that, once the manager has fallen back, Facebook failures
        // never sent it back to Google.
        assertEquals(1, googleLoads[0]);
    }

    /** A Facebook ad that loads, and is closed by the user as soon as it shows. */
    static class FillingFacebookAd extends InterstitialAd {
        /**
         * Saved by setAdListener so that loadAd and show can call back into the manager.
         */
        InterstitialAdListener listener;
        boolean loaded;
        int shows;

        FillingFacebookAd(Context context) {
            super(context, "facebook-key");
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd() {
            // The load completes in a posted task, so the manager gets onAdLoaded only when the
            // looper is idled, not during loadAd.
            new Handler(getMainLooper()).post(() -> {
                loaded = true;
                listener.onAdLoaded(this);
            });
        }

        @Override
        public boolean isAdLoaded() {
            return loaded;
        }

        @Override
        public boolean show() {
            // Showing uses up the loaded ad. isAdLoaded is true again only if the manager loads
            // after the dismissal.
            loaded = false;
            // Up to three shows are closed, so a loop of ads ends here.
            if (++shows <= 3) {
                new Handler(getMainLooper()).post(() -> listener.onInterstitialDismissed(this));
            }
            return true;
        }
    }

    @Test
    public void closedFacebookAdIsFollowedByALoadNotAnotherAd() {
        Context context = RuntimeEnvironment.getApplication();
        Session.getInstance().init(context);
        InterstitialManager manager = new InterstitialManager(context, "Facebook");
        FillingFacebookAd ad = new FillingFacebookAd(context);
        // Replaces the manager's Facebook ad before loading, so loadInterstitial works with this
        // fake.
        manager.facebookInterstitial = ad;

        manager.loadInterstitial();
        shadowOf(getMainLooper()).idle();

        // One show followed by a loaded ad means the dismissal triggered a load and that load did
        // not trigger a second show.
        assertEquals(1, ad.shows);
        assertTrue(ad.isAdLoaded());
    }
}
