/*
 * Drives the alarm type chooser and the General alarm screen under Robolectric against the local
 * TestServer, which is started once for the class. Each test signs up a fresh user through
 * WelcomeActivity's skip button and waits for a session token. It then opens screens by replaying
 * the intents the previous screen started, fills in the form through its views and picker dialogs,
 * and checks three places: the Realm store, the server's alarm list fetched with the app's own
 * AlarmService, and the scheduled alarms of the shadow AlarmManager.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import app.alarm.AppInjector;
import app.api.ApiCallback;
import app.api.ApiException;
import app.data.Session;
import io.realm.Realm;

/** The alarm type chooser, and a General alarm made, saved, armed and edited. */
@RunWith(RobolectricTestRunner.class)
public class GeneralAlarmTest {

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
        // Later screens need a signed-in session, so the wait below is on a non-empty token rather
        // than on the welcome screen finishing.
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().binding.btnSkip.performClick();
        assertTrue(TestServer.await(() -> !TextUtils.isEmpty(Session.getInstance().getToken())));
    }

    /** Then taps Home's add item: the chooser opens. */
    private static AlarmTypesActivity chooser() {
        signUp();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent Home starts from its add item is replayed below, so the chooser is built
        // exactly as Home would launch it.
        shadowOf(home).clickMenuItem(R.id.actionAddAlarm);
        return Robolectric.buildActivity(AlarmTypesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static CreateGeneralAlarmActivity open(Intent intent) {
        CreateGeneralAlarmActivity screen = Robolectric.buildActivity(CreateGeneralAlarmActivity.class, intent).setup().get();
        // Setup may post work, such as filling in the default time, to the main looper; idling it
        // first lets tests read a finished screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<AlarmData> stored() {
        // Reads every AlarmData in the default Realm; tests that sign up a fresh user expect this
        // to hold only what they saved.
        return Realm.getDefaultInstance().where(AlarmData.class).findAll();
    }

    /** Whether the server comes to list (ViewAlarm) the alarm with this id and label. */
    @SuppressWarnings("unchecked")
    private static boolean onServer(String id, String label) {
        // A one-slot array is the mutable holder the anonymous callback writes into, since a
        // lambda's captured locals must be effectively final.
        Object[] answer = new Object[1];
        return TestServer.await(() -> {
            // Cleared on each retry of the outer wait, so a previous round's answer, or error, is
            // never read again.
            answer[0] = null;
            AppInjector.INSTANCE.getAppComponent().getAlarmService().getAllAlarms(new ServerRequest<>(), 7004, new ApiCallback() {
                public void onSuccess(int requestCode, Object object) {
                    answer[0] = object;
                }

                public void onError(int requestCode, ApiException error) {
                    answer[0] = error;
                }
            });
            // An ApiException or any other non-ServerResponse answer counts as "not yet", so the
            // outer wait fetches the list again instead of failing on the cast below.
            if (!TestServer.await(() -> answer[0] != null) || !(answer[0] instanceof ServerResponse)) return false;
            for (AlarmData alarm : ((ServerResponse<List<AlarmData>>) answer[0]).getData()) {
                // Both the id and the label must match, so an edited alarm counts only once the
                // server holds its new label.
                if (alarm.getLocalAlarmId().equals(id) && label.equals(alarm.getAlarmLabel())) return true;
            }
            return false;
        });
    }

    @Test
    public void eachChooserEntryOpensItsScreen() {
        AlarmTypesActivity types = chooser();
        // Three parallel arrays, read by the same index: row i must start screens[i] with kinds[i]
        // as its extra_alarm_type. General and Memories pass no type, so their expected extra is
        // null, and the Habit row passes "custom".
        int[] rows = {R.id.llGeneral, R.id.llmedicine, R.id.llcall, R.id.llemail, R.id.lldrinkwater, R.id.llHabit, R.id.llMemories};
        String[] kinds = {null, "Medicine", "Call", "Email", "Drink Water", "custom", null};
        Class<?>[] screens = {CreateGeneralAlarmActivity.class, CreateHabitAlarmActivity.class, CreateHabitAlarmActivity.class,
                CreateHabitAlarmActivity.class, CreateHabitAlarmActivity.class, CreateHabitAlarmActivity.class, MemoriesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            types.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(types).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(kinds[i], intent.getStringExtra("extra_alarm_type"));
        }
    }

    @Test
    public void sunriseAsksForLocationThenChecksTheLocationMode() {
        AlarmTypesActivity types = Robolectric.buildActivity(AlarmTypesActivity.class).setup().get();
        types.findViewById(R.id.llSunrise).performClick();
        String[] asked = shadowOf(types).getLastRequestedPermission().requestedPermissions;
        // Drains whatever the click started, so the null check after the denial sees only
        // activities started after it.
        shadowOf(types).getNextStartedActivity();
        // Both results are -1, PackageManager.PERMISSION_DENIED, which must toast and start
        // nothing.
        types.onRequestPermissionsResult(shadowOf(types).getLastRequestedPermission().requestCode, asked, new int[]{-1, -1});
        assertEquals("Location permission denied.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(types).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Battery-saving mode makes the next tap show a dialog instead of the sunrise screen; its
        // txtDelete button opens the location source settings for a result and dismisses the
        // dialog.
        Settings.Secure.putInt(types.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_BATTERY_SAVING);
        types.findViewById(R.id.llSunrise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtDelete).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(types).getNextStartedActivityForResult().intent.getAction());
        assertFalse(dialog.isShowing());

        // With high-accuracy mode and the permission granted, the tap goes straight to
        // CreateSunriseSunsetAlarmActivity.
        Settings.Secure.putInt(types.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        types.findViewById(R.id.llSunrise).performClick();
        assertEquals(CreateSunriseSunsetAlarmActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newGeneralAlarmIsStoredUploadedAndArmedAtItsNextDay() {
        AlarmTypesActivity types = chooser();
        types.findViewById(R.id.llGeneral).performClick();
        CreateGeneralAlarmActivity screen = open(shadowOf(types).getNextStartedActivity());
        // The default time is shown as "hh:mm AM" or "hh:mm PM", for example "09:05 PM".
        assertTrue(screen.binding.txtTime.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));

        screen.binding.edtLabel.setText("Gym");
        screen.binding.txtTime.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        // The picker's hour argument is one below the shown hour: 6 with wheel position 0 (AM)
        // becomes 07:30 AM in the stored alarm.
        screen.timePicker.picker.setTime(6, 30);
        screen.timePicker.wheel.setSelectedPosition(0);
        screen.timePicker.decideButton.performClick();
        screen.findViewById(R.id.llSound).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RingTone", "Bell"));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_YEAR, 1);
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting one gives the dayViews index. For
        // example, if tomorrow is Wednesday (4), dayViews[3] is ticked. With only that day ticked,
        // the alarm must fire tomorrow whatever the time is now.
        screen.dayViews[next.get(Calendar.DAY_OF_WEEK) - 1].performClick();
        screen.binding.txtAddAlarm.performClick();

        AlarmData alarm = Realm.getDefaultInstance().where(AlarmData.class).equalTo("alarmLabel", "Gym").findFirst();
        // Type "1" is stored for a General alarm, and 600000 ms is the untouched snooze of ten
        // minutes.
        assertEquals("07:30 AM Bell 1 600000 true", alarm.getAlarmTime() + " " + alarm.getAlarmSound() + " "
                + alarm.getAlarmType() + " " + alarm.getSnoozeTime() + " " + alarm.isIsActive());
        assertTrue(onServer(alarm.getLocalAlarmId(), "Gym"));
        // The expected trigger is tomorrow at exactly 07:30:00.000, so seconds and milliseconds
        // are zeroed to compare with getTriggerAtMs.
        next.set(Calendar.HOUR_OF_DAY, 7);
        next.set(Calendar.MINUTE, 30);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        boolean armed = false;
        // Other alarms may be scheduled too, so look for the one whose PendingIntent carries this
        // alarm's id in its "alarmId" extra and is due at that instant.
        for (ShadowAlarmManager.ScheduledAlarm at : shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            armed |= alarm.getLocalAlarmId().equals(shadowOf(at.operation).getSavedIntent().getStringExtra("alarmId"))
                    && at.getTriggerAtMs() == next.getTimeInMillis();
        }
        assertTrue(armed);
        // Saving finishes both the form and the chooser that opened it, which returns the user to
        // Home.
        assertTrue(screen.isFinishing() && types.isFinishing());
    }

    @Test
    public void editingShowsTheAlarmAndKeepsItsId() {
        signUp();
        // An empty id asks the screen for a new alarm; passing a stored id below opens that alarm
        // for editing.
        CreateGeneralAlarmActivity screen = open(CreateGeneralAlarmActivity.newIntent(RuntimeEnvironment.getApplication(), ""));
        // Picking "05 Minutes" is shown as "5 Minutes" when the alarm is reopened and stored as
        // 300000 ms.
        screen.onValueSelected("05 Minutes");
        screen.dayViews[2].performClick();
        screen.binding.txtAddAlarm.performClick();
        AlarmData saved = stored().get(0);

        screen = open(CreateGeneralAlarmActivity.newIntent(RuntimeEnvironment.getApplication(), saved.getLocalAlarmId()));
        assertEquals(saved.getAlarmTime() + " 5 Minutes", screen.binding.txtTime.getText() + " " + screen.binding.txtSnooze.getText());
        // The day ticked at dayViews index 2 is found selected again under the key "2" of
        // dayLayouts.
        assertTrue(screen.dayLayouts.get("2").isSelected());
        screen.binding.edtLabel.setText("Work");
        screen.binding.txtAddAlarm.performClick();

        assertEquals(1, stored().size());
        // Saving the edit replaces the row rather than adding one: same local id, new label, and
        // snooze still 300000.
        assertEquals(saved.getLocalAlarmId() + " Work 300000", stored().get(0).getLocalAlarmId() + " " + stored().get(0).getAlarmLabel() + " " + stored().get(0).getSnoozeTime());
        assertTrue(onServer(saved.getLocalAlarmId(), "Work"));
    }

    @Test
    public void saveWithoutATimeIsRefused() {
        signUp();
        CreateGeneralAlarmActivity screen = open(CreateGeneralAlarmActivity.newIntent(RuntimeEnvironment.getApplication(), ""));
        // Clearing the default time must block the save even with a day ticked: a toast is shown,
        // nothing is stored, and the screen stays open.
        screen.binding.txtTime.setText("");
        screen.dayViews[0].performClick();
        screen.binding.txtAddAlarm.performClick();

        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closingTheScreenStopsItsBannerTimer() {
        signUp();
        // Live threads are captured before the screen is built, as the baseline
        // TestServer.timersEndedSince compares against after destroy.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(CreateGeneralAlarmActivity.class).setup().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }
}
