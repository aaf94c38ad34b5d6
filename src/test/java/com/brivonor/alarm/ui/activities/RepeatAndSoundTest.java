/*
 * Tests the repeat screens and the sound picker that a custom habit alarm opens from its rows.
 * Each test signs up, then opens the create screen fresh. The test captures each intent the create
 * screen starts, builds the target screen from it, and hands the result back with receiveResult,
 * as the framework would. Assertions check the JSON rule in the "RepeatResult" and
 * "RepeatCustomResult" extras and the text shown on each screen. The helpers turn picker wheels,
 * tap grid cells and summarize which rows are visible.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Set;

import app.data.Session;
import app.reminder.picker.SingleWheelDialog;

/** The repeat screens and the sound picker, reached from a habit alarm's rows. */
@RunWith(RobolectricTestRunner.class)
public class RepeatAndSoundTest {

    /**
     * The create screen that repeat and sound results are delivered back into; rebuilt before
     * every test.
     */
    private CreateHabitAlarmActivity habit;
    /**
     * Set by openRepeat; it is kept so the repeat screen's result can go back to habit under the
     * request that opened it.
     */
    private Intent repeatIntent;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void signUpAndOpenHabitAlarm() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().binding.btnSkip.performClick();
        // Here, setup waits for the stored user id rather than for the next started activity.
        assertTrue(TestServer.await(() -> Session.getInstance().hasUserId()));
        habit = Robolectric.buildActivity(CreateHabitAlarmActivity.class,
                CreateHabitAlarmActivity.createIntent(RuntimeEnvironment.getApplication(), "", "custom")).setup().get();
    }

    @Test
    public void weekdaysComeBackAsWeekRuleIntoCreateScreen() {
        RepeatReminderActivity repeat = openRepeat();
        // Children 2 and 4 come back as days [2,4] in a Week rule with interval 1.
        repeat.binding.layoutMonth.getChildAt(2).performClick(); // Every Monday
        repeat.binding.layoutMonth.getChildAt(4).performClick(); // Every Wednesday
        repeat.doneView.performClick();

        Intent result = shadowOf(repeat).getResultIntent();
        assertEquals("{\"interval\":1,\"intervalDays\":[2,4],\"intervalType\":\"Week\"}", result.getStringExtra("RepeatResult"));
        shadowOf(habit).receiveResult(repeatIntent, Activity.RESULT_OK, result);
        // The create screen shows the days as names, keeping the trailing comma and space.
        assertEquals("Weekly - Mon, Wed, ", text(habit, R.id.txtRepeatReminder));
    }

    @Test
    public void eachCustomTypeReturnsTheRuleItShows() {
        RepeatReminderActivity repeat = openRepeat();
        repeat.findViewById(R.id.llCustom).performClick();
        Intent customIntent = shadowOf(repeat).getNextStartedActivity();
        RepeatReminderCustomActivity custom = Robolectric.buildActivity(RepeatReminderCustomActivity.class, customIntent).setup().get();
        // Count wheels show position plus one, so position 2 on the daily wheel reads "3 Days"; in
        // a Daily rule that count goes into intervalDays while interval stays 1.
        pick(custom, custom.dailyPicker, R.id.llDaily, 2);
        assertEquals("Daily llDaily 3 Days", shown(custom));
        custom.doneView.performClick();
        // The repeat screen passes the custom result on as its own RepeatResult and finishes.
        shadowOf(repeat).receiveResult(customIntent, Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        assertEquals("{\"interval\":1,\"intervalDays\":[3],\"intervalType\":\"Daily\"}",
                shadowOf(repeat).getResultIntent().getStringExtra("RepeatResult"));
        assertTrue(repeat.isFinishing());
        shadowOf(habit).receiveResult(repeatIntent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        assertEquals("Repeat at 3 Days", text(habit, R.id.txtRepeatReminder));

        custom = openCustom(null);
        // Type wheel positions 0 to 3 select Daily, Week, Month and Year, and the rows shown
        // change to match.
        pick(custom, custom.intervalPicker, R.id.llCustom, 1);
        pick(custom, custom.weekPicker, R.id.llWeekInterval, 1);
        custom.doneView.performClick();
        // A Week rule with no day picked is refused with a toast, and the screen stays open.
        assertEquals("Please select at least one day", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());
        // Weekday cell "1" is saved as day 2, as the expected JSON shows.
        tap(custom.weekdayLayouts.get("1"));
        assertEquals("Week llWeekInterval llDays 2 Weeks", shown(custom));
        assertEquals("{\"interval\":2,\"intervalDays\":[2],\"intervalType\":\"Week\"}", done(custom));

        custom = openCustom(null);
        pick(custom, custom.intervalPicker, R.id.llCustom, 2);
        pick(custom, custom.monthPicker, R.id.llMonthInterval, 2);
        tap(custom.monthDayLayouts.get("1"));
        tap(custom.monthDayLayouts.get("15"));
        assertEquals("Month llMonthInterval llDays 3 Months", shown(custom));
        assertEquals("{\"interval\":3,\"intervalDays\":[1,15],\"intervalType\":\"Month\"}", done(custom));

        custom = openCustom(null);
        pick(custom, custom.intervalPicker, R.id.llCustom, 3);
        // A Year rule has no count wheel turned, so it keeps interval 1; MAR is saved as month 3
        // in intervalMonths.
        tap(custom.monthLayouts.get("MAR"));
        tap(custom.monthDayLayouts.get("5"));
        assertEquals("Year llYearInterval llMonth llDays 1 Year", shown(custom));
        assertEquals("{\"interval\":1,\"intervalDays\":[5],\"intervalMonths\":[3],\"intervalType\":\"Year\"}", done(custom));
    }

    @Test
    public void savedRulesReopenAsSaved() {
        // A "Never" rule reopens as the default Daily, 1 Day, and confirming it returns that Daily
        // rule.
        RepeatReminderCustomActivity custom = openCustom("{\"intervalType\":\"Never\"}");
        assertEquals("Daily llDaily 1 Day", shown(custom));
        assertEquals("{\"interval\":1,\"intervalDays\":[1],\"intervalType\":\"Daily\"}", done(custom));

        String week = "{\"interval\":2,\"intervalDays\":[2,4],\"intervalType\":\"Week\"}";
        custom = openCustom(week);
        assertEquals("Week llWeekInterval llDays 2 Weeks", shown(custom));
        // A saved week rule comes back unchanged, character for character.
        assertEquals(week, done(custom));
    }

    @Test
    public void pickedSoundComesBackByNameAndItsPreviewPlays() {
        habit.findViewById(R.id.llSound).performClick();
        Intent soundIntent = shadowOf(habit).getNextStartedActivity();
        SelectSoundActivity sound = Robolectric.buildActivity(SelectSoundActivity.class, soundIntent).setup().get();
        // Registers the bell resource with a 1000 ms duration and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.brivonor.alarm/" + R.raw.bell),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView list = sound.findViewById(R.id.rvSounds);
        View play = list.getChildAt(0).findViewById(R.id.imgPlay);
        play.performClick();
        assertTrue(sound.mediaPlayer.isPlaying());
        play.performClick();
        // A second tap stops playback and sets the player field to null.
        assertNull(sound.mediaPlayer);

        // Tapping the third row picks that sound and closes the screen; the create screen then
        // shows "Call 2".
        list.getChildAt(2).performClick();
        assertTrue(sound.isFinishing());
        shadowOf(habit).receiveResult(soundIntent, Activity.RESULT_OK, shadowOf(sound).getResultIntent());
        assertEquals("Call 2", text(habit, R.id.txtSound));

        sound = Robolectric.buildActivity(SelectSoundActivity.class, soundIntent).setup().get();
        sound.findViewById(R.id.txtDone).performClick();
        assertTrue(sound.isFinishing());
        // Done with nothing picked finishes without setting a result intent.
        assertNull(shadowOf(sound).getResultIntent());
    }

    private RepeatReminderActivity openRepeat() {
        habit.findViewById(R.id.llRepeatReminder).performClick();
        repeatIntent = shadowOf(habit).getNextStartedActivity();
        return Robolectric.buildActivity(RepeatReminderActivity.class, repeatIntent).setup().get();
    }

    /**
     * A null rule opens the custom screen with nothing saved.
     */
    private RepeatReminderCustomActivity openCustom(String json) {
        return Robolectric.buildActivity(RepeatReminderCustomActivity.class,
                RepeatReminderCustomActivity.newIntent(habit, json)).setup().get();
    }

    /** Opens a picker from its row, turns the wheel to the position and confirms. */
    private static void pick(Activity activity, SingleWheelDialog picker, int row, int position) {
        activity.findViewById(row).performClick();
        // Idling before turning the wheel lets the dialog show; idling after the confirm lets the
        // choice reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
        picker.wheel.setCurrentPosition(position, false);
        picker.decideButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a grid cell (the row view holding the cell's container). */
    private static void tap(View cellContainer) {
        ((View) cellContainer.getParent()).performClick();
    }

    /** The type text, the rows shown and the shown count's text. */
    private static String shown(Activity activity) {
        // The count text comes from the last visible row among the first four; llMonth and llDays
        // only add their names, as in "Year llYearInterval llMonth llDays 1 Year".
        StringBuilder shown = new StringBuilder(text(activity, R.id.txtIntervalType));
        int[] rows = {R.id.llDaily, R.id.llWeekInterval, R.id.llMonthInterval, R.id.llYearInterval, R.id.llMonth, R.id.llDays};
        int[] counts = {R.id.txtDaily, R.id.txtWeekInterval, R.id.txtMonthInterval, R.id.txtYearInterval};
        String count = "";
        for (int i = 0; i < rows.length; i++) {
            if (activity.findViewById(rows[i]).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(activity.getResources().getResourceEntryName(rows[i]));
                if (i < counts.length) count = text(activity, counts[i]);
            }
        }
        return shown.append(' ').append(count).toString();
    }

    private static String done(RepeatReminderCustomActivity custom) {
        // Confirms the rule, requires the screen to finish, and returns the rule JSON the screen
        // sets as its result.
        custom.doneView.performClick();
        assertTrue(custom.isFinishing());
        return shadowOf(custom).getResultIntent().getStringExtra("RepeatCustomResult");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void closingTheRepeatScreensStopsTheirBannerTimers() {
        // Both repeat screens are built without a rule and destroyed at once; no timer thread
        // started after the snapshot may still be running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(RepeatReminderActivity.class).setup().destroy();
        Robolectric.buildActivity(RepeatReminderCustomActivity.class).setup().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }
}
