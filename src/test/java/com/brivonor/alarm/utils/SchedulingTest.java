/*
 * Checks the time AlarmUtils arms for each alarm type and repeat rule. Before each test, the
 * default zone is set so local time is between 12:00 and 13:00, which puts 06:00 AM behind and
 * 06:00 PM ahead today. arm stores one alarm in Realm and reschedules it, then takes the trigger
 * time from ShadowAlarmManager. at and tomorrow work out the expected times with Calendar in that
 * same default zone, so they must only run after atNoon.
 */
package com.brivonor.alarm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import io.realm.Realm;
import io.realm.RealmList;

/** AlarmUtils arms each alarm at the next time of its type and repeat rule. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * A new instance is made for each test, so this shadow is read after that test's zone change.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));

    /** A zone where it is now between 12:00 and 13:00, so 06:00 AM has passed today and 06:00 PM is ahead. */
    @Before
    public void atNoon() {
        // Example: at 15:20 UTC hours is -3, the zone is "GMT-03:00" and local time is 12:20; at
        // 03:20 UTC it is "GMT+09:00". The offsets run from -11 to +12, and %+03d always gives a
        // sign and two digits.
        int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static long at(int daysAhead, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        // Keeps the date daysAhead days from now, sets the hour and zeroes minutes and seconds,
        // all in the default zone that atNoon chose.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static int tomorrow(int field) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Calendar counts months from 0, so one is added for MONTH: a tomorrow in January gives 1,
        // as the month lists and the event date expect.
        return day.get(field) + (field == Calendar.MONTH ? 1 : 0);
    }

    /** Stores an alarm as the create screens do and arms it; returns the armed time. */
    private long arm(String type, String time, String rule, int interval, Integer... days) {
        AlarmData alarm = new AlarmData();
        // The id joins rule, interval and time, so the six calls in the test each store their own
        // alarm, e.g. "Week206:00 AM" and "Week106:00 AM".
        alarm.setLocalAlarmId(rule + interval + time);
        alarm.setAlarmType(type);
        alarm.setAlarmTime(time);
        alarm.setIsActive(true);
        RepeatReminder repeat = new RepeatReminder();
        repeat.setIntervalType(rule);
        repeat.setInterval(interval);
        repeat.setIntervalDays(new RealmList<>());
        repeat.getIntervalDays().addAll(Arrays.asList(days));
        repeat.setIntervalMonths(new RealmList<>());
        repeat.getIntervalMonths().add(tomorrow(Calendar.MONTH));
        alarm.setRepeatReminder(repeat);
        Memory memory = new Memory();
        memory.setEventDate(String.format("2000-%02d-%02d", tomorrow(Calendar.MONTH), tomorrow(Calendar.DAY_OF_MONTH)));
        memory.setRemindBeforeType("Hours");
        memory.setRemindBeforeValue(3);
        alarm.setMemory(memory);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(alarm));
        realm.executeTransaction(r -> new AlarmUtils().rescheduleAlarm(alarm.getLocalAlarmId()));
        // getNextScheduledAlarm also removes the alarm from the shadow's list, unlike peek, so
        // each call reads the alarm armed by this call.
        return alarms.getNextScheduledAlarm().getTriggerAtMs();
    }

    @Test
    public void eachRepeatRuleArmsItsNextTime() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // At about 12:30, 06:00 today has passed: a fortnightly rule on today's weekday goes 14
        // days ahead, and one on tomorrow's weekday (Saturday 7 gives Sunday 1) goes to tomorrow.
        assertEquals(at(2, 6), arm("1", "06:00 AM", "Daily", 1, 2));
        assertEquals(at(14, 6), arm("1", "06:00 AM", "Week", 2, today));
        assertEquals(at(1, 6), arm("1", "06:00 AM", "Week", 1, today % 7 + 1));
        assertEquals(at(1, 6), arm("1", "06:00 AM", "Month", 1, tomorrow(Calendar.DAY_OF_MONTH)));
        assertEquals(at(1, 6), arm("1", "06:00 AM", "Year", 1, tomorrow(Calendar.DAY_OF_MONTH)));
        // With no repeat, 06:00 PM is still ahead today, so it is armed for 18:00 today.
        assertEquals(at(0, 18), arm("1", "06:00 PM", "Never", 1));
        // a memory: the event's date this year at its time, less the remind-before
        assertEquals(at(1, 15), arm("4", "06:00 PM", "", 1));
    }
}
