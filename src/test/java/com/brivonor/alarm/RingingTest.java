/*
 * Stores alarms in Realm and arms them through AlarmUtils, then fires the scheduled PendingIntent
 * or sends the broadcast directly. Robolectric only records the services and activities the app
 * starts, so the test builds AlarmService and AlarmActivity from those intents itself. Tests then
 * press the screen's buttons, advance the main looper or simulate a reboot, and check the media
 * player, notification 1 and what ShadowAlarmManager holds next. ring must follow a broadcast, and
 * assertStopped must follow ring, since it uses the service that ring built. Every expected
 * trigger time depends on the zone setUp picks, which puts the current local hour at 12.
 */
package com.brivonor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.ui.activities.AlarmActivity;
import com.brivonor.alarm.utils.AlarmUtils;

import java.io.IOException;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.realm.Realm;
import io.realm.RealmList;

/** An armed alarm fires and rings until snoozed, dismissed or called; boot arms the alarms again. */
@RunWith(RobolectricTestRunner.class)
public class RingingTest {
    /**
     * The zone before any test, restored after each one because setUp replaces the default.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by ring and used by assertStopped to destroy the service the test built.
     */
    private ServiceController<AlarmService> service;
    /**
     * The alarmTime extra of the started service intent; snooze triggers are expected at this
     * value plus the snooze time.
     */
    private long ringMinute;

    /** Sounds last 10 s; it is now between 12:00 and 13:00, so a 06:00 AM alarm next rings tomorrow. */
    @Before
    public void setUp() {
        // Gives every data source media info, so players accept any sound the tests select.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The offset is 12 minus the UTC hour. At 15:20 UTC it is GMT-03:00, making local time
        // 12:20; at 01:20 UTC it is GMT+11:00. %+03d always writes a sign and two digits, and
        // hours 0 to 23 give offsets from +12 to -11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static long tomorrowAtSix() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Calendar.set with these fields leaves milliseconds untouched, hence the next line. The
        // date comes from the zone setUp chose, so this must run after it.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 6, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** A General alarm at 06:00 AM as the create screen stores it, armed as it arms it. */
    private void store(String id, boolean active, String sound, int snoozeMinutes, String rule) {
        AlarmData alarm = new AlarmData();
        alarm.setLocalAlarmId(id);
        alarm.setAlarmType("1");
        alarm.setAlarmLabel("Wake up " + id);
        alarm.setAlarmTime("06:00 AM");
        alarm.setAlarmSound(sound);
        // Snooze is stored in milliseconds: 5 minutes is 300000.
        alarm.setSnoozeTime(TimeUnit.MINUTES.toMillis(snoozeMinutes));
        alarm.setIsActive(active);
        RepeatReminder repeat = new RepeatReminder();
        repeat.setIntervalType(rule);
        repeat.setIntervalDays(new RealmList<>());
        // All seven days, so a Week rule repeats every day.
        repeat.getIntervalDays().addAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        alarm.setRepeatReminder(repeat);
        Realm realm = Realm.getDefaultInstance();
        // The alarm is written first, in its own transaction, so rescheduleAlarm can find it by
        // id.
        realm.executeTransaction(r -> r.insertOrUpdate(alarm));
        if (active) {
            // Only active alarms are armed here; tests that store an inactive alarm arm or fire it
            // themselves.
            realm.executeTransaction(r -> new AlarmUtils().rescheduleAlarm(id));
        }
    }

    /** After the AlarmManager's broadcast: the service AlarmReceiver starts rings; returns the alarm screen. */
    private AlarmActivity ring() {
        // Delivers the pending broadcast to AlarmReceiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // 0 when the intent carries no alarmTime extra.
        ringMinute = started.getLongExtra("alarmTime", 0);
        while (shadowOf(app).getNextStoppedService() != null || shadowOf(app).getNextStartedActivity() != null) {
            // AlarmReceiver stops any alarm still ringing first; screens opened before are done
        }
        // Robolectric only records startService, so the service is built and started here from the
        // recorded intent, with start id 1.
        service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        // The activity the service started while handling the command; the loop above removed
        // everything recorded before it.
        return Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The system's part of stopService. */
    private void assertStopped() {
        // The service asked to be stopped; Robolectric does not destroy it then, so the test does.
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        assertFalse(service.get().mediaPlayer.isPlaying());
        assertNull(shadowOf(notifications).getNotification(1));
    }

    private void click(AlarmActivity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFiredAlarmRingsShowsItsLabelArmsTheNextTimeAndSnoozeArmsItAfterTheSnoozeTime() throws Exception {
        store("a", true, "Bell", 5, "Week");
        // getNextScheduledAlarm removes the alarm from the schedule, so the peeks below see only
        // what the app armed afterwards.
        alarms.getNextScheduledAlarm().operation.send();
        AlarmActivity screen = ring();

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Wake up a", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(service.get().mediaPlayer.isPlaying());
        assertEquals(R.raw.bell, shadowOf(service.get().mediaPlayer).getSourceResId());
        assertEquals("Wake up a", screen.binding.txtLabel.getText().toString());
        // Today's 06:00 has passed, since it is now after 12:00, so the next arming is tomorrow at
        // 06:00.
        assertEquals(tomorrowAtSix(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        click(screen, R.id.llSnooze);
        assertStopped();
        // A 5-minute snooze moves the next trigger to ringMinute plus 300000 ms, ahead of
        // tomorrow's ring.
        assertEquals(ringMinute + TimeUnit.MINUTES.toMillis(5), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void dismissStopsTheAlarmAndKeepsItsNextTime() throws Exception {
        store("a", true, "Bell", 5, "Week");
        alarms.getNextScheduledAlarm().operation.send();
        click(ring(), R.id.llDismiss);
        assertStopped();
        // Dismiss leaves the next ring where firing put it.
        assertEquals(tomorrowAtSix(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aSoundNotInTheListRingsTheDefaultForAMinuteThenASnoozeOfOffArmsNothingSooner() throws Exception {
        store("a", true, "Chime", 0, "Week");
        alarms.getNextScheduledAlarm().operation.send();
        ring();
        // Chime is not one of the bundled sounds, so the device's default alarm sound is set
        // instead.
        assertEquals(Settings.System.DEFAULT_ALARM_ALERT_URI, shadowOf(service.get().mediaPlayer).getSourceUri());

        // After more than a minute of ringing with nothing pressed, the service is expected to
        // have asked to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertStopped();
        // A snooze of 0 means off, so nothing is armed before tomorrow's ring.
        assertEquals(tomorrowAtSix(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void withNoDefaultAlarmSoundOnTheDeviceAnAlarmWithoutASoundRingsTheFirstBundledOne() throws Exception {
        // Setting the default alarm sound now fails with IOException, as on a device without one.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI), new IOException());
        store("a", true, "", 5, "Week");
        alarms.getNextScheduledAlarm().operation.send();
        ring();
        assertTrue(service.get().mediaPlayer.isPlaying());
        // An empty sound, with no default to fall back on, plays R.raw.bell.
        assertEquals(R.raw.bell, shadowOf(service.get().mediaPlayer).getSourceResId());
    }

    @Test
    public void anAlarmDeletedBeforeItFiresEntersAndLeavesTheForegroundWithoutRinging() throws Exception {
        store("a", true, "Bell", 5, "Week");
        // The alarm is gone from Realm, but its PendingIntent is still scheduled and fires below.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.buildService(AlarmService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // Even with nothing to ring, the service is expected to enter the foreground with
        // notification 1 and leave it again, without creating a media player.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertNull(service.get().mediaPlayer);
    }

    /** The screen of an alarm deleted meanwhile, as the notification opens it; closing it ends its pager timer. */
    @Test
    public void theScreenOfADeletedAlarmOpensAndItsPagerTimerEndsWithIt() {
        // A snapshot of live threads, so only Timer threads started after it are awaited.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, AlarmActivity.newIntent(app, "gone", 0)).setup();
        // No alarm with the id gone exists, so the label stays empty.
        assertEquals("", screen.get().binding.txtLabel.getText().toString());

        screen.pause().stop().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }

    @Test
    public void aOneTimeAlarmRingsWithItsSoundAndThenStaysOffUnlessSnoozed() {
        // Stored inactive so that store does not arm it; it is then made active directly, leaving
        // nothing scheduled.
        store("once", false, "Bell", 10, "Never");
        Realm.getDefaultInstance().executeTransaction(r -> r.where(AlarmData.class).findFirst().setIsActive(true));
        // as the AlarmManager delivers it at 06:00
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("alarmId", "once").putExtra("alarmTitle", "Wake up once"));
        AlarmActivity screen = ring();

        assertNotNull(shadowOf(notifications).getNotification(1));
        assertEquals(R.raw.bell, shadowOf(service.get().mediaPlayer).getSourceResId());
        assertEquals("Wake up once", screen.binding.txtLabel.getText().toString());
        // After ringing, a Never rule leaves the alarm inactive and nothing scheduled.
        assertFalse(Realm.getDefaultInstance().where(AlarmData.class).findFirst().isIsActive());
        assertNull(alarms.peekNextScheduledAlarm());

        click(screen, R.id.llSnooze);
        assertStopped();
        // The snooze still arms once, 10 minutes after ringMinute.
        assertEquals(ringMinute + TimeUnit.MINUTES.toMillis(10), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aCallHabitShowsTheContactAndItsButtonOpensTheDialerAndStopsTheAlarm() {
        // Stored as a General alarm, then turned into a type 2 habit in the Call category, with
        // the contact written as name - number.
        store("call", false, "Bell", 5, "Week");
        Realm.getDefaultInstance().executeTransaction(r -> {
            AlarmData alarm = r.where(AlarmData.class).findFirst();
            alarm.setAlarmType("2");
            alarm.setHabitData(new HabitData());
            alarm.getHabitData().setCategory("Call");
            alarm.getHabitData().setContactNumber("Ann - 555 0100");
            alarm.getHabitData().setHabitType(1);
            alarm.getHabitData().setManualTime(new RealmList<>());
            alarm.getHabitData().getManualTime().add("06:00 AM");
        });
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("alarmId", "call"));
        AlarmActivity screen = ring();
        assertEquals("Ann - 555 0100", screen.binding.txtLabel.getText().toString());

        click(screen, R.id.btnAction);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!Intent.ACTION_DIAL.equals(started.getAction()));
        assertEquals(Uri.parse("tel:555 0100"), started.getData());
        assertStopped();
    }

    @Test
    public void bootArmsEveryActiveAlarmAgain() {
        store("a", true, "Bell", 5, "Week");
        store("b", true, "Bell", 5, "Week");
        store("off", false, "Bell", 5, "Week");
        while (alarms.getNextScheduledAlarm() != null) {
            // the device restarts: nothing stays armed
        }

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the boot broadcast and any work it posts.
        shadowOf(Looper.getMainLooper()).idle();

        HashSet<String> armed = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(tomorrowAtSix(), alarm.getTriggerAtMs());
            armed.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarmId"));
        }
        // The set must hold exactly a and b; the inactive alarm is not armed.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), armed);
    }
}
