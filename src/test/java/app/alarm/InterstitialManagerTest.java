package app.alarm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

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
        assertEquals(1, googleLoads[0]);
    }
}
