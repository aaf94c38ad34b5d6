/*
 * Tests MainActivity, the Home screen, against the local TestServer. Each test signs up through
 * WelcomeActivity's skip button and takes the intent the welcome screen started. It writes its own
 * AlarmData rows into Realm, then builds Home with that intent so Home's first load sees them.
 * Checks cover the list, its type headers and search; the row switch, edit and delete buttons;
 * logout; downloading the server's alarms on first run; and uploads retried by a later Home.
 * Results are read from Home's alarmList and adapter, the shadow AlarmManager's scheduled count,
 * and the server's list fetched through the app's AlarmApiService.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.models.responses.Solar;
import com.brivonor.alarm.models.responses.SunriseData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import app.alarm.AppInjector;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.core.alarm.data.HeaderItemDecoration;
import app.data.Session;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

/** Home (MainActivity) after a sign-up through WelcomeActivity, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void listsActiveAlarmsByTypeUnderHeadersAndFillsTheSunriseCache() {
        // The location permissions are granted before Home starts, so the simulated fix below can
        // lead to a SunriseData row being cached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built active by the helper and then switched off, so the list must leave it out.
        AlarmData off = alarm("g3", "1", "Off");
        off.setIsActive(false);
        MainActivity home = home(alarm("s1", "3", "Walk"), alarm("g1", "1", "Gym"), alarm("h1", "2", "Pills"),
                alarm("g2", "1", "Work"), alarm("m1", "4", "Birthday"), off);

        // Only active alarms are listed, grouped by type: General (Gym, Work), then Habit (Pills),
        // then Sunrise (Walk). The Memory alarm (type "4") is not listed, and neither is the
        // inactive one.
        assertEquals(Arrays.asList("Gym", "Work", "Pills", "Walk"), rows(home));
        assertEquals(View.GONE, home.binding.noTaskText.getVisibility());
        HeaderItemDecoration.SectionCallback headers = home.createHeaderProvider(home.alarmList);
        // A header starts each new type, at rows 0, 2 and 3. Row 1 shares the General type of row
        // 0. Position 4 is past the four rows, so it is no header either.
        assertEquals(Arrays.asList(true, false, true, true, false), Arrays.asList(headers.isSection(0),
                headers.isSection(1), headers.isSection(2), headers.isSection(3), headers.isSection(4)));
        // Position 4 yields an empty header, which is why the joined string ends with a trailing
        // space.
        assertEquals("General Habit Sunrise and Sunset ", headers.getSectionHeader(0) + " " + headers.getSectionHeader(2)
                + " " + headers.getSectionHeader(3) + " " + headers.getSectionHeader(4));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The sunrise data arrives through the server, so wait for a SunriseData row instead of
        // checking right away.
        assertTrue(TestServer.await(() -> Realm.getDefaultInstance().where(SunriseData.class).findFirst() != null));
    }

    @Test
    public void searchFiltersByLabelAndClosingItRestoresTheList() {
        MainActivity home = home(alarm("g1", "1", "Morning gym"), alarm("h1", "2", "Pills"));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionSearch, 0);
        // The search view's first child is its text field; typing into it filters the list as each
        // text is set.
        EditText field = (EditText) home.binding.searchView.getChildAt(0);

        // Upper-case "GYM" still matches "Morning gym", so the filter ignores case.
        field.setText("GYM");
        assertEquals(Arrays.asList("Morning gym"), rows(home));
        field.setText("nothing like it");
        assertEquals(View.VISIBLE, home.binding.noTaskText.getVisibility());

        // Back first closes the open search rather than leaving Home, and closing it brings back
        // every row.
        home.onBackPressed();
        assertFalse(home.binding.searchView.isSearchOpen());
        assertEquals(Arrays.asList("Morning gym", "Pills"), rows(home));
        assertEquals(View.GONE, home.binding.noTaskText.getVisibility());
    }

    @Test
    public void switchCancelsAndArmsAndEditAndAddOpenTheirScreens() {
        MainActivity home = home(alarm("h1", "2", "Pills"));
        // Only the Habit alarm is stored, so exactly one alarm is scheduled when Home starts.
        assertEquals(1, armed());

        click(home, 0, R.id.switchOnOff);
        assertEquals(0, armed());
        click(home, 0, R.id.switchOnOff);
        assertEquals(1, armed());
        // Switching the row off and on again cancels and then re-arms the alarm, and the store
        // ends with it active.
        assertTrue(Realm.getDefaultInstance().where(AlarmData.class).findFirst().isIsActive());

        click(home, 0, R.id.btnEdit);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateHabitAlarmActivity.class.getName(), edit.getComponent().getClassName());
        // Edit opens the screen for the alarm's kind, here CreateHabitAlarmActivity for a type "2"
        // row, and passes its local id.
        assertEquals("h1", edit.getStringExtra("extra_alarm_id"));
        shadowOf(home).clickMenuItem(R.id.actionAddAlarm);
        assertEquals(AlarmTypesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The toolbar's add item and the floating button both open the alarm type chooser.
        home.findViewById(R.id.fabAddAlarm).performClick();
        assertEquals(AlarmTypesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesTheAlarmFromStoreServerAndAlarmManager() {
        MainActivity home = home(alarm("g1", "1", "Gym"), alarm("g2", "1", "Work"));
        // Home uploads the seeded alarms; waiting until the server holds both makes the later drop
        // of g1 on the server a real deletion.
        assertTrue(TestServer.await(() -> serverAlarmIds().containsAll(Arrays.asList("g1", "g2"))));

        click(home, 0, R.id.btnDelete);

        assertEquals(Arrays.asList("Work"), rows(home));
        assertEquals(1, armed());
        // The list comparison depends on order; with one id left, it holds only when g1 is gone
        // from the server.
        assertTrue(TestServer.await(() -> serverAlarmIds().equals(Arrays.asList("g2"))));
    }

    @Test
    public void logoutClearsStoreAndPreferencesDisarmsAllAndReturnsToWelcome() {
        MainActivity home = home(alarm("g1", "1", "Gym"), alarm("m1", "4", "Birthday"));
        // The Memory alarm is not listed on Home, yet it is one of the two alarms scheduled.
        assertEquals(2, armed());

        shadowOf(home).clickMenuItem(R.id.actionLogout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout calls the server before finishing, so wait for Home to finish before checking
        // what it cleared.
        assertTrue(TestServer.await(home::isFinishing));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Realm.getDefaultInstance().where(AlarmData.class).findAll().size());
        assertEquals("", Session.getInstance().getToken());
        assertEquals(0, armed());
    }

    /**
     * No location permission is granted here, so the downloaded alarm must be armed without one.
     */
    @Test
    public void firstRunDownloadsTheUsersAlarmsAndArmsThemWithoutLocation() {
        Intent intent = signUp();
        ServerRequest<List<AlarmData>> upload = new ServerRequest<>();
        upload.setData(Arrays.asList(alarm("g1", "1", "Gym")));
        // The alarm is put on the server straight through the API and not into the local store, so
        // Home can only show it by downloading it.
        answer((api, callback) -> api.addMultipleAlarm(upload, 1, callback));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertTrue(TestServer.await(() -> armed() == 1));
        assertEquals(Arrays.asList("Gym"), rows(home));
        assertEquals(View.GONE, home.binding.noTaskText.getVisibility());
        // After that first download Home clears the first-time flag.
        assertFalse(Session.getInstance().isFirstTime());
    }

    @Test
    public void alarmsOfAFailedUploadAreSentAgainByTheNextHome() {
        // IO work runs on the calling thread while this test runs, so each Home's upload happens
        // within its own setup. RxJavaPlugins.reset in the finally puts the default scheduler back
        // for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Intent intent = signUp();
            String token = Session.getInstance().getToken();
            // With a token the server does not know, the first Home's upload of g1 fails and
            // leaves the row marked not updated.
            Session.getInstance().setToken("expired");
            Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(alarm("g1", "1", "Gym")));
            Robolectric.buildActivity(MainActivity.class, intent).setup();
            assertTrue(TestServer.await(() -> !Realm.getDefaultInstance().where(AlarmData.class).findFirst().isUpdated()));

            // Once the real token is back, a second Home built from the same intent sends the row
            // again, and the server then lists only g1.
            Session.getInstance().setToken(token);
            Robolectric.buildActivity(MainActivity.class, intent).setup();
            assertTrue(TestServer.await(() -> serverAlarmIds().equals(Arrays.asList("g1"))));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void closingHomeEndsItsAdPagerTimer() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, signUp()).setup();
        // Home goes through its whole lifecycle, so the timer it started must be gone after
        // destroy.
        home.pause().stop().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }

    /** A new device skips the onboarding; the sign-up answer starts Home with this intent. */
    private static Intent signUp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A fresh random push token is stored before the skip, so every sign-up in this class
        // sends a different one.
        Session.getInstance().getPreferences().putString("pref_fcm_token", UUID.randomUUID().toString());
        welcome.findViewById(R.id.btn_skip).performClick();
        Intent[] home = new Intent[1];
        // The assignment inside the wait keeps the first intent the welcome screen starts once
        // sign-up is answered; that intent is returned so Home can be built with it.
        assertTrue(TestServer.await(() -> (home[0] = shadowOf(welcome).getNextStartedActivity()) != null));
        return home[0];
    }

    /** A daily 07:00 alarm, not yet uploaded; a Sunrise one at sunrise, a Memory one on 1 June. */
    private static AlarmData alarm(String id, String type, String label) {
        AlarmData alarm = new AlarmData();
        alarm.setLocalAlarmId(id);
        alarm.setAlarmType(type);
        alarm.setAlarmLabel(label);
        alarm.setAlarmTime("07:00 AM");
        alarm.setIsActive(true);
        RepeatReminder repeat = new RepeatReminder();
        repeat.setIntervalType("Daily");
        // The repeat is daily, with the single interval day 1.
        repeat.setIntervalDays(new RealmList<>());
        repeat.getIntervalDays().add(1);
        alarm.setRepeatReminder(repeat);
        // Type "1" (General) gets no extra data. "2" becomes a Medicine habit with one 08:00 AM
        // manual time, "3" a Sunrise solar alarm, and "4" a Memory on 2000-06-01.
        if (type.equals("2")) {
            alarm.setHabitData(new HabitData());
            alarm.getHabitData().setCategory("Medicine");
            alarm.getHabitData().setHabitType(1);
            alarm.getHabitData().setManualTime(new RealmList<>());
            alarm.getHabitData().getManualTime().add("08:00 AM");
        } else if (type.equals("3")) {
            alarm.setSolar(new Solar());
            alarm.getSolar().setType("Sunrise");
        } else if (type.equals("4")) {
            alarm.setMemory(new Memory());
            alarm.getMemory().setEventDate("2000-06-01");
        }
        return alarm;
    }

    private static MainActivity home(AlarmData... alarms) {
        // Sign-up runs first and the rows are written after it, in one transaction, before Home is
        // built, so Home's first load already sees them.
        Intent intent = signUp();
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (AlarmData alarm : alarms) {
                realm.insertOrUpdate(alarm);
            }
        });
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static List<String> rows(MainActivity home) {
        List<String> labels = new ArrayList<>();
        for (AlarmData alarm : home.alarmList) {
            labels.add(alarm.getAlarmLabel());
        }
        // Home's alarmList and the adapter's item count must agree; otherwise the returned labels
        // would not match what is shown.
        assertEquals(labels.size(), home.binding.taskList.getAdapter().getItemCount());
        return labels;
    }

    private static void click(MainActivity home, int position, int viewId) {
        // The row's view holder must already be laid out; the class's 2000dp-tall screen qualifier
        // lets every seeded row fit.
        home.binding.taskList.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** Sends a request with the app's AlarmApiService and waits for its answer. */
    private static Object answer(BiConsumer<AlarmApiService, ApiCallback> request) {
        // A one-slot array holds whatever the callback delivers, so the method returns either the
        // response or the ApiException.
        Object[] answer = new Object[1];
        request.accept(AppInjector.INSTANCE.getAppComponent().getAlarmService(), new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                answer[0] = response;
            }

            @Override
            public void onError(int requestCode, ApiException error) {
                answer[0] = error;
            }
        });
        assertTrue(TestServer.await(() -> answer[0] != null));
        return answer[0];
    }

    /** The user's alarms as the server holds them (alarm/ViewAlarm). */
    @SuppressWarnings("unchecked")
    private static List<String> serverAlarmIds() {
        // The cast assumes a successful answer. Ids keep the server's order, so the equals checks
        // in the tests depend on that order.
        Object answer = answer((api, callback) -> api.getAllAlarms(new ServerRequest<>(), 1, callback));
        List<String> ids = new ArrayList<>();
        for (AlarmData alarm : ((ServerResponse<List<AlarmData>>) answer).getData()) {
            ids.add(alarm.getLocalAlarmId());
        }
        return ids;
    }

    private static int armed() {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Counts every alarm the shadow AlarmManager holds for the app, whatever alarm it belongs
        // to.
        return shadowOf(alarmManager).getScheduledAlarms().size();
    }
}
