/*
 * Checks that a push token delivered to the messaging service after the welcome screen is up is
 * the one the sign-up request carries. The test sets up WelcomeActivity, hands
 * MyFirebaseMessagingService a new token, taps skip, and then reads the stored user back from
 * preferences.
 */
package com.brivonor.alarm.data.firebase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.ui.activities.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.Session;

/** The push service's token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void aNewTokenFromThePushServiceIsTheOneSignUpSends() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the work the welcome screen posted during setup, so the token below arrives after
        // it and is not overwritten by it.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("refreshed-token");

        welcome.findViewById(R.id.btn_skip).performClick();
        // The skip only finishes the screen once the server's sign-up answer is handled, so wait
        // for that before reading the stored user.
        assertTrue(TestServer.await(welcome::isFinishing));
        // The user the server signed up, as stored, carries the push token it was sent.
        assertTrue(Session.getInstance().getPreferences().getString("pref_app_user").contains("\"PushToken\":\"refreshed-token\""));
    }
}
