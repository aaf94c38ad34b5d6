/*
 * Drives the sunrise/sunset alarm screen under Robolectric against a local TestServer, which is
 * started once for the class and stopped after it. Every test first signs a new user up through
 * onboarding's Skip, because the screens work against that session. chooseHalfAnHourBeforeSunrise
 * fills in the solar time dialog and hands back a repeat rule as the repeat screen's result. The
 * arming test then asks the server itself for that date's sunrise and compares it with what
 * AlarmManager got. Tests change the default time zone, so the zone from class load is put back
 * after each one.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.SunriseData;
import com.brivonor.alarm.utils.AlarmUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import app.data.Session;
import io.realm.Realm;
import ui.datepicker.time.SolarTimeDialog;

/** A Sunrise/Sunset alarm made on CreateSunriseSunsetAlarmActivity, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class SunriseAlarmTest {
    /**
     * Read once, when the class loads and before any test changes the default, so restoreZone can
     * put back the JVM's own zone and later test classes do not run on Paris time.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** A new user: onboarding's Skip signs the device up. */
    private void signUp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.binding.btnSkip.performClick();
        // Sign-up finishes asynchronously against the server, so the test waits for the session to
        // hold a user id before it opens any other screen.
        assertTrue(TestServer.await(() -> Session.getInstance().hasUserId()));
        // Robolectric keeps started intents in one queue shared by all activities, so Welcome's
        // intent is taken off here; otherwise the chooser's getNextStartedActivity later would
        // return it instead of the create screen.
        shadowOf(welcome).getNextStartedActivity();
    }

    private static void idle() {
        // Runs what is posted to the main looper, such as fragment transactions and toasts, so
        // their results can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks 30 minutes before sunrise in the solar time dialog (its wheels' first rows) and a repeat. */
    private static void chooseHalfAnHourBeforeSunrise(CreateSunriseSunsetAlarmActivity screen, String repeat) {
        screen.findViewById(R.id.txtTime).performClick();
        // The dialog is shown by a fragment transaction, so the looper has to run before
        // findFragmentByTag can find it.
        idle();
        SolarTimeDialog dialog = (SolarTimeDialog) screen.getSupportFragmentManager().findFragmentByTag("StartDate");
        // Only the minute wheel moves, to row 30; the event and before/after wheels keep their
        // first rows, and no animation is run.
        dialog.picker.minutePicker.setCurrentPosition(30, false);
        dialog.decideButton.performClick();
        screen.findViewById(R.id.llRepeatReminder).performClick();
        // Answers the repeat screen the click started with RESULT_OK and the rule as
        // "RepeatResult" JSON, as if the user had picked it there.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("RepeatResult", repeat));
    }

    @Test
    public void armsHalfAnHourBeforeTheServersSunriseForThatPlaceAndDateInTheDeviceZone() throws Exception {
        // The device zone decides which local date the armed time falls on, so it is fixed here
        // and the same zone is used below to read that date.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        signUp();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // location on in high-accuracy mode, which the chooser asks for
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        AlarmTypesActivity chooser = Robolectric.buildActivity(AlarmTypesActivity.class).setup().get();
        chooser.findViewById(R.id.llSunrise).performClick();
        CreateSunriseSunsetAlarmActivity screen = Robolectric.buildActivity(CreateSunriseSunsetAlarmActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        // The screen stores the server's sunrise times in Realm after it gets a location; until
        // that row exists, saving is refused (see saveWithoutASolarTimeIsRefused).
        assertTrue(TestServer.await(() -> Realm.getDefaultInstance().where(SunriseData.class).findFirst() != null));

        // yearly on the 15th, half a year ahead: that day's sunrise, in that day's offset, is far from today's
        int month = LocalDate.now().plusMonths(6).getMonthValue();
        // For example, with today in March the month is 9: yearly on 15 September, interval 1.
        chooseHalfAnHourBeforeSunrise(screen, "{\"intervalType\":\"Year\",\"intervalMonths\":[" + month + "],\"intervalDays\":[15],\"interval\":1}");
        screen.findViewById(R.id.txtAddAlarm).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(TestServer.await(() -> alarms.peekNextScheduledAlarm() != null));
        long armed = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // The armed instant's date in Paris is the date whose sunrise the server must be asked
        // for, which is the 15th if the alarm was armed for the right day.
        String date = Instant.ofEpochMilli(armed).atZone(ZoneId.of("Europe/Paris")).toLocalDate().toString();
        URL url = new URL(System.getProperty("app.server") + "json?lat=48.85&lng=2.35&formatted=0&date=" + date);
        HttpURLConnection post = (HttpURLConnection) url.openConnection();
        post.setRequestMethod("POST");
        // A server that does not answer fails the test after 10 seconds instead of hanging it.
        post.setConnectTimeout(10000);
        post.setReadTimeout(10000);
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(post.getInputStream())).getAsJsonObject();
        Instant sunrise = OffsetDateTime.parse(answer.getAsJsonObject("results").get("sunrise").getAsString()).toInstant();
        // The armed time drops the seconds: a sunrise at 06:41:37 must give an alarm at exactly
        // 06:11:00.
        assertEquals(sunrise.minus(30, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES).toEpochMilli(), armed);
    }

    @Test
    public void saveWithoutASolarTimeIsRefused() {
        signUp();
        CreateSunriseSunsetAlarmActivity screen = Robolectric.buildActivity(CreateSunriseSunsetAlarmActivity.class,
                CreateSunriseSunsetAlarmActivity.newIntent(app, "")).setup().get();
        screen.findViewById(R.id.txtAddAlarm).performClick();
        idle();
        // The first save comes before any time has been picked.
        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());

        // no location, so no sunrise times are cached: the picked event has no time either
        chooseHalfAnHourBeforeSunrise(screen, "{\"intervalType\":\"Never\"}");
        screen.findViewById(R.id.txtAddAlarm).performClick();
        idle();
        assertEquals("Sunrise times are not available yet, please try again", ShadowToast.getTextOfLatestToast());
        // The refused save left no alarm in Realm and kept the screen open.
        assertNull(Realm.getDefaultInstance().where(AlarmData.class).findFirst());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closingTheScreenStopsItsBannerTimer() {
        signUp();
        // The threads alive before the screen exists are handed to timersEndedSince, so that
        // threads started earlier are not counted as the screen's.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(CreateSunriseSunsetAlarmActivity.class, CreateSunriseSunsetAlarmActivity.newIntent(app, "")).setup().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }
}
