/*
 * Drives CreateHabitAlarmActivity for the Medicine, Drink Water and Call kinds under Robolectric
 * against the local TestServer. Before each test the default time zone is moved to a whole-hour
 * GMT offset that makes the local hour fixed, 12 unless a test calls at(10), so expected trigger
 * times can be computed without crossing midnight. After the test the zone is restored. Each test
 * signs up, opens the screen from the chooser's intent, and sets times, intervals, doses, sound
 * and repeat through the screen's pickers and activity results. It then checks the Realm store,
 * the shadow AlarmManager's first scheduled alarm, and the server's list.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.requests.LogoutRequest;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import app.alarm.AppInjector;
import app.api.ApiCallback;
import app.api.ApiException;
import app.data.Session;
import io.realm.Realm;
import ui.datepicker.time.TimeDialog;

/** A Habit alarm made from the chooser, saved to the server and the store, and armed. */
@RunWith(RobolectricTestRunner.class)
public class HabitAlarmTest {
    /**
     * Wheel positions of the time picker's AM/PM wheel.
     */
    private static final int AM = 0, PM = 1;
    /**
     * The zone in force when the class loads, put back after each test so the shifted zones do not
     * leak.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** A fixed-offset zone where it is now between 12:00 and 13:00: no clock change, no day end. */
    @Before
    public void atNoon() {
        at(12);
    }

    private static void at(int hour) {
        // The offset is the wanted hour minus the current UTC hour. For example, at 15:40 UTC
        // at(12) gives -3 and the zone "GMT-03:00", where it is 12:40. The minutes stay UTC's
        // because the offset is whole hours.
        int hours = hour - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** A new user skips the slides and is signed up. */
    private static void signUp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().binding.btnSkip.performClick();
        assertTrue(TestServer.await(() -> !TextUtils.isEmpty(Session.getInstance().getToken())));
    }

    /** Then taps a Habit kind in the alarm type chooser. */
    private static CreateHabitAlarmActivity openFromChooser(int kind) {
        signUp();
        AlarmTypesActivity types = Robolectric.buildActivity(AlarmTypesActivity.class).setup().get();
        types.findViewById(kind).performClick();
        return open(shadowOf(types).getNextStartedActivity());
    }

    private static CreateHabitAlarmActivity open(Intent intent) {
        CreateHabitAlarmActivity screen = Robolectric.buildActivity(CreateHabitAlarmActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the row, then turns the time picker it opens to h:mm and AM/PM and confirms. */
    private static void pickTime(CreateHabitAlarmActivity screen, int row, int hour, int minute, int amPm) {
        screen.findViewById(row).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        TimeDialog dialog = screen.timePicker;
        // The picker's hour argument is one below the hour shown, so pickTime(screen, row, 8, 0,
        // PM) sets 7 and yields "08:00 PM".
        dialog.picker.setTime(hour - 1, minute);
        dialog.wheel.setSelectedPosition(amPm);
        dialog.decideButton.performClick();
    }

    private static void pickInterval(CreateHabitAlarmActivity screen, int hours) {
        screen.findViewById(R.id.llIntervalTime).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        // Unlike the time picker, the interval picker takes the hour count as is: 1 is stored as
        // 3600000 ms.
        screen.intervalPicker.picker.setTime(hours, 0);
        screen.intervalPicker.decideButton.performClick();
    }

    /** Every day ticked on the repeat screen. */
    private static void repeatEveryDay(CreateHabitAlarmActivity screen) {
        screen.findViewById(R.id.llRepeatReminder).performClick();
        // Answers the repeat screen as it would on confirming, with every weekday 1 to 7 in a
        // weekly repeat, so each stored slot is due every day.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("RepeatResult", "{\"intervalType\":\"Week\",\"intervalDays\":[1,2,3,4,5,6,7]}"));
    }

    private static List<AlarmData> stored() {
        return Realm.getDefaultInstance().where(AlarmData.class).findAll();
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> armed() {
        // Read in scheduling order; tests take element 0 as the next trigger of the alarm just
        // saved.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Waits until the server lists (ViewAlarm) the alarm with this id, as the test wants it. */
    @SuppressWarnings("unchecked")
    private static void onServer(String id, Predicate<AlarmData> test) {
        // A one-slot array is the holder the anonymous callback writes into; it is reset on every
        // retry so an old answer is not reused.
        Object[] answer = new Object[1];
        assertTrue(TestServer.await(() -> {
            answer[0] = null;
            ServerRequest<LogoutRequest> request = new ServerRequest<>();
            // The list request carries an empty LogoutRequest as its data.
            request.setData(new LogoutRequest());
            AppInjector.INSTANCE.getAppComponent().getAlarmService().getAllAlarms(request, 7004, new ApiCallback() {
                public void onSuccess(int requestCode, Object object) {
                    answer[0] = object;
                }

                public void onError(int requestCode, ApiException error) {
                    answer[0] = error;
                }
            });
            // An error or any other non-ServerResponse answer makes this round false, so
            // TestServer.await polls again until the server lists a matching alarm.
            if (!TestServer.await(() -> answer[0] != null) || !(answer[0] instanceof ServerResponse)) return false;
            return ((ServerResponse<List<AlarmData>>) answer[0]).getData().stream()
                    .anyMatch(alarm -> alarm.getLocalAlarmId().equals(id) && test.test(alarm));
        }));
    }

    /** Today at hour:00, or tomorrow if that has passed. */
    private static long next(int hour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time equal to now also moves to tomorrow. For example, at 12:40 next(7) is 07:00
        // tomorrow and next(20) is 20:00 today.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) at.add(Calendar.DAY_OF_YEAR, 1);
        return at.getTimeInMillis();
    }

    @Test
    public void medicineSlotsAreListedInTimeOrderAndArmedAtTheNextSlot() {
        // The clock is moved to 10:xx so that some slots fall before now and some after.
        at(10);
        CreateHabitAlarmActivity screen = openFromChooser(R.id.llmedicine);
        screen.binding.medicineEdit.setText("Aspirin");
        screen.findViewById(R.id.llDose).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        // Amount wheel position 1 is stored as the dose "1 Pill".
        screen.dosePicker.amountWheel.setSelectedPosition(1);
        screen.dosePicker.confirmButton.performClick();
        // The five slots are entered out of order, including both noon and midnight hours, to
        // check the stored list comes back sorted by clock time.
        pickTime(screen, R.id.llTime, 8, 0, PM);
        pickTime(screen, R.id.llTime, 2, 15, PM);
        pickTime(screen, R.id.llTime, 12, 30, PM);
        pickTime(screen, R.id.llTime, 8, 0, AM);
        pickTime(screen, R.id.llTime, 12, 15, AM);
        repeatEveryDay(screen);

        screen.findViewById(R.id.txtAddAlarm).performClick();

        assertTrue(screen.isFinishing());
        AlarmData alarm = stored().get(0);
        assertEquals("Aspirin", alarm.getHabitData().getMedicineName());
        assertEquals("1 Pill", alarm.getHabitData().getDose());
        assertEquals("[12:15 AM, 08:00 AM, 12:30 PM, 02:15 PM, 08:00 PM]", alarm.getHabitData().getManualTime().toString());
        // The snooze was never touched, so the default 600000 ms (ten minutes) is saved.
        assertEquals(600000, alarm.getSnoozeTime());
        // now is 10:xx: 12:30 PM today is the next slot
        assertEquals(next(12) + 30 * 60000, armed().get(0).getTriggerAtMs());
        onServer(alarm.getLocalAlarmId(), sent -> sent.getHabitData().getMedicineName().equals("Aspirin"));
    }

    @Test
    public void intervalAlarmArmsTheNextStepBetweenStartAndEnd() {
        CreateHabitAlarmActivity screen = openFromChooser(R.id.lldrinkwater);
        // Switches to the start/end/interval mode, in which the start and end rows and the
        // interval row are used instead of single times.
        screen.findViewById(R.id.txtSmart).performClick();
        pickTime(screen, R.id.llStartTime, 12, 0, AM);
        pickTime(screen, R.id.llEndTime, 11, 0, PM);
        pickInterval(screen, 1);
        repeatEveryDay(screen);

        screen.findViewById(R.id.txtAddAlarm).performClick();

        AlarmData alarm = stored().get(0);
        // The 11 PM end time is stored in the same "hh:mm AM/PM" form the picker shows.
        assertEquals("11:00 PM", alarm.getHabitData().getEndTime());
        assertEquals(3600000, alarm.getHabitData().getInterval());
        // hourly from 00:00 to 23:00, and 00:00 tomorrow after the last step: always the next whole hour
        assertEquals(next(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1), armed().get(0).getTriggerAtMs());
    }

    @Test
    public void missingEndTimeIntervalOrContactIsRefused() {
        CreateHabitAlarmActivity screen = openFromChooser(R.id.llcall);
        // In interval mode, checks run in order on each save: start and end time, then the
        // interval, then a phone number for the Call kind. The test fills one gap at a time and
        // reads the next toast.
        screen.findViewById(R.id.txtSmart).performClick();
        pickTime(screen, R.id.llStartTime, 8, 0, AM);
        repeatEveryDay(screen);

        screen.findViewById(R.id.txtAddAlarm).performClick();
        assertEquals("Please select start time and end time", ShadowToast.getTextOfLatestToast());

        pickTime(screen, R.id.llEndTime, 8, 0, PM);
        screen.findViewById(R.id.txtAddAlarm).performClick();
        assertEquals("Please Select proper interval", ShadowToast.getTextOfLatestToast());

        pickInterval(screen, 1);
        screen.findViewById(R.id.txtAddAlarm).performClick();
        assertEquals("Please select phone number", ShadowToast.getTextOfLatestToast());

        assertFalse(screen.isFinishing());
        // No refused save may leave a stored row or a scheduled alarm behind.
        assertTrue(stored().isEmpty());
        assertTrue(armed().isEmpty());
    }

    @Test
    public void editingKeepsTheAlarmsIdAndSound() {
        CreateHabitAlarmActivity screen = openFromChooser(R.id.lldrinkwater);
        pickTime(screen, R.id.llTime, 7, 0, AM);
        repeatEveryDay(screen);
        screen.findViewById(R.id.llSound).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RingTone", "Bell"));
        screen.findViewById(R.id.txtAddAlarm).performClick();
        String id = stored().get(0).getLocalAlarmId();

        // as Home opens an alarm to edit it
        CreateHabitAlarmActivity edit = open(CreateHabitAlarmActivity.createIntent(RuntimeEnvironment.getApplication(), id, "Drink Water"));
        // The sound chosen before must already show on the reopened screen, before anything is
        // changed.
        assertEquals("Bell", edit.binding.commonAlarmBinding.soundLabel.getText().toString());
        pickTime(edit, R.id.llTime, 8, 0, PM);
        edit.findViewById(R.id.txtAddAlarm).performClick();

        assertEquals(1, stored().size());
        AlarmData alarm = stored().get(0);
        assertEquals(id, alarm.getLocalAlarmId());
        assertEquals("Bell", alarm.getAlarmSound());
        // The edit adds a second time to the stored list instead of replacing the first one, and
        // the id and sound carry over.
        assertEquals("[07:00 AM, 08:00 PM]", alarm.getHabitData().getManualTime().toString());
        // At 12:xx this is 20:00 today, sooner than 07:00 tomorrow; the min covers both without
        // caring which one comes first.
        assertEquals(Math.min(next(7), next(20)), armed().get(0).getTriggerAtMs());
        onServer(id, sent -> sent.getHabitData().getManualTime().size() == 2);
    }

    @Test
    public void anAlarmTheServerRefusesIsLeftForHomesSync() {
        CreateHabitAlarmActivity screen = openFromChooser(R.id.lldrinkwater);
        pickTime(screen, R.id.llTime, 7, 0, AM);
        repeatEveryDay(screen);
        // Set after sign-up and before the save, so only the upload of this alarm meets the
        // unknown session.
        Session.getInstance().setToken("expired"); // a session the server no longer knows

        screen.findViewById(R.id.txtAddAlarm).performClick();

        // The row is still stored locally, but its isUpdated flag must end up false, which is what
        // leaves it to be sent again later.
        assertTrue(TestServer.await(() -> !stored().get(0).isUpdated()));
    }

    @Test
    public void closingTheScreenStopsItsBannerTimer() {
        signUp();
        // Live threads are captured before the screen exists, as the baseline
        // TestServer.timersEndedSince checks against after destroy.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(CreateHabitAlarmActivity.class).setup().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }
}
