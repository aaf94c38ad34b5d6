/*
 * Runs the app against the local test server and checks what it does with the config it fetches on
 * coming to the foreground. The server's config is a temporary copy of
 * stubs/server/find-server.json, so a test can raise the Androidv value in it between two
 * foreground visits. The other test swaps the interstitial ad held by the InterstitialManager
 * singleton to see whether it is shown.
 */
package com.brivonor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brivonor.alarm.ui.activities.AlarmTypesActivity;
import com.brivonor.alarm.ui.activities.MainActivity;
import com.brivonor.alarm.ui.activities.WelcomeActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.alarm.InterstitialManager;
import app.data.PreferenceStore;
import app.data.Session;

/** The config the app asks the local server for each time it comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundConfigTest {

    /** A copy of the local server's config, so that a test can raise its app version. */
    private static Path config;

    @BeforeClass
    public static void startServer() throws Exception {
        // A temporary file, so edits made by a test never reach the checked-in config.
        config = Files.createTempFile("find-server", ".json");
        Files.write(config, Files.readAllBytes(Paths.get("stubs/server/find-server.json")));
        // Set before TestServer.start, which starts the server this class uses.
        System.setProperty("server.config", config.toString());
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        TestServer.stop();
        System.clearProperty("server.config");
        // The property is cleared and the copy deleted only after the server has stopped.
        Files.delete(config);
    }

    @Test
    public void firstForegroundStoresTheAdKeysAndANewerVersionBringsHomesUpdateDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        PreferenceStore preferences = Session.getInstance().getPreferences();
        // Pairs of a preference prefix and a config name. Each is expected under prefix plus
        // _water_reminder_app with the value local- plus the name, so
        // admob_banner_water_reminder_app holds local-admob-banner.
        String[][] keys = {{"admob_intertial", "admob-interstitial"}, {"admob_banner", "admob-banner"},
                {"admob_smart_banner", "admob-smart-banner"}, {"admob_native", "admob-native"},
                {"admob_rewarded_video", "admob-rewarded-video"}, {"facebook_intertial", "facebook-interstitial"},
                {"facebook_banner", "facebook-banner"}, {"facebook_native", "facebook-native"}};
        // Waits for the last key in the list; server answers arrive on the main looper, which
        // await keeps running.
        assertTrue(TestServer.await(() -> !preferences.getString("facebook_native_water_reminder_app").isEmpty()));
        for (String[] key : keys) {
            assertEquals("local-" + key[1], preferences.getString(key[0] + "_water_reminder_app"));
        }

        welcome.get().findViewById(R.id.btn_skip).performClick();
        // The skip button's navigation is awaited before the next started activity is read; that
        // activity is expected to be MainActivity's intent.
        assertTrue(TestServer.await(welcome.get()::isFinishing));
        ActivityController<MainActivity> home =
                Robolectric.buildActivity(MainActivity.class, shadowOf(welcome.get()).getNextStartedActivity()).setup();
        welcome.pause().stop().destroy();

        String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // The replacement needs the exact text "Androidv": 1.0. If the JSON were spaced otherwise,
        // nothing would change and the await below would time out.
        Files.write(config, json.replace("\"Androidv\": 1.0", "\"Androidv\": 12.0").getBytes(StandardCharsets.UTF_8));
        // Stopping and restarting home is the app's next foreground visit, on which the config is
        // expected to be fetched again.
        home.pause().stop().restart().start().resume();
        assertTrue(TestServer.await(() -> home.get().updateDialog != null && home.get().updateDialog.isShowing()));
    }

    @Test
    public void aSignedInUserComingToTheForegroundSeesTheLoadedInterstitial() {
        InterstitialManager ads = InterstitialManager.getInstance();
        InterstitialAd notLoaded = ads.googleInterstitial;
        // A one-element array, because the anonymous class can only capture an effectively final
        // local.
        boolean[] shown = {false};
        ads.googleInterstitial = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        Session.getInstance().setUserId("user1");
        Robolectric.buildActivity(AlarmTypesActivity.class).setup();
        // The real ad is put back before the assertion, so a failed check still leaves the
        // singleton as it was.
        ads.googleInterstitial = notLoaded;
        assertTrue(shown[0]);
    }
}
