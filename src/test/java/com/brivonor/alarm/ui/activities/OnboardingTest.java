/*
 * Tests the app's start path: WelcomeActivity is built from the package's real launch intent,
 * after asserting that the manifest's launcher is that class. One test pages through onboarding
 * and signs up against TestServer, then checks the Session's stored token, user id and user record
 * and the hand-off to MainActivity. One shows that a stored user id skips onboarding. One stops
 * the server mid-test to show that a failed sign-up leaves the user on the welcome screen.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.Session;
import okhttp3.OkHttpClient;

/** The app's start at its launcher, onboarding and the device's sign-up. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the class; the unreachable-server test stops it and must start it again.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** The manifest's launcher, started as the launcher starts it. */
    private static WelcomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest names a different launcher, instead of quietly testing a screen
        // that users never see first.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartPagesToLoginAndSignsUp() {
        WelcomeActivity welcome = launch();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Button next = welcome.findViewById(R.id.btn_next);
        // Three Next taps move the pager from 0 to 1, 2 and 3; idling the main looper lets each
        // page change settle before the current item is read.
        for (int page = 0; page < 3; page++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page + 1, pager.getCurrentItem());
        }
        // On the fourth page the button reads Login, skip is hidden and the fourth dot takes the
        // accent color.
        assertEquals("Login", next.getText().toString());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.btn_skip).getVisibility());
        TextView lastDot = (TextView) ((ViewGroup) welcome.findViewById(R.id.layoutDots)).getChildAt(3);
        assertEquals(welcome.getColor(R.color.colorAccent), lastDot.getCurrentTextColor());

        next.performClick();
        assertTrue(TestServer.await(welcome::isFinishing));
        Session session = Session.getInstance();
        assertFalse(session.getToken().isEmpty());
        assertFalse(session.getPreferences().getString("pref_user_id").isEmpty());
        // The stored user record must contain the token the server returned.
        assertTrue(session.getPreferences().getString("pref_app_user").contains(session.getToken()));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Creating MainActivity from the very intent the welcome screen started must not throw.
        assertNotNull(Robolectric.buildActivity(MainActivity.class, main).create().get());
    }

    @Test
    public void storedUserGoesStraightToMain() {
        Session.getInstance().setUserId("stored-user");
        WelcomeActivity welcome = launch();
        // A stored user id makes the welcome screen finish during setup without inflating its
        // layout, which is why binding stays null.
        assertTrue(welcome.isFinishing());
        assertNull(welcome.binding);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpServerCannotReachStaysOnWelcome() throws Exception {
        WelcomeActivity welcome = launch();
        // The client is taken before the server stops, so the test can wait for its calls to end.
        OkHttpClient client = (OkHttpClient) welcome.apiService.client.retrofit.callFactory();
        TestServer.stop();
        try {
            welcome.findViewById(R.id.btn_skip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Calls drop to zero once the request has failed; the idle after that runs the failure
            // callback posted to the main thread.
            assertTrue(TestServer.await(() -> client.dispatcher().runningCallsCount() == 0));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restarted in finally, so later tests and the class teardown still have a server even
            // if an assertion fails.
            TestServer.start();
        }
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // After a failed sign-up, the welcome screen stays open, nothing is started and no user id
        // is stored.
        assertFalse(Session.getInstance().hasUserId());
    }
}
