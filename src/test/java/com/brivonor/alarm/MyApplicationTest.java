/*
 * Checks that Robolectric starts the app as MyApplication and registers it as Session's context.
 * It also checks that calling onCreate again, with a stored user id and no user component, builds
 * one.
 */
package com.brivonor.alarm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AppInjector;
import app.data.Session;

/** The app's start under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startBuildsUserComponentForStoredUser() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, Session.getInstance().getContext());

        Session.getInstance().setUserId("stored-user");
        // Cleared so the assertion sees a component built by this onCreate call.
        AppInjector.INSTANCE.userComponent = null;
        app.onCreate();
        assertNotNull(AppInjector.INSTANCE.getUserComponent());
    }
}
