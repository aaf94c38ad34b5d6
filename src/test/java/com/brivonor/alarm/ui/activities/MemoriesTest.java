/*
 * Robolectric tests that drive the memories list and the create/edit memory screen against the
 * local TestServer, which is started once for the whole class. Before each test the device signs
 * up through the welcome screen. A test then seeds or reads memories in the default Realm, taps
 * views, and checks the stored records, the alarms scheduled on the shadow AlarmManager, toasts
 * and whether the screen finishes. Afterwards the RxJava hooks are reset and the injector flag is
 * cleared, so the next test starts from scratch. Helpers build memory records, lay out the list so
 * its rows exist, and fill the create screen's time and date pickers.
 */
package com.brivonor.alarm.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Memory;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.alarm.AppInjector;
import app.core.alarm.data.HeaderItemDecoration;
import app.data.AlarmHelperTest;
import app.data.Session;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Memories (birthdays and anniversaries): the list and the create/edit screen. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system AlarmManager, used to read the alarms that switching, saving and
     * deleting leave scheduled; JUnit builds a new instance per test, so each test reads its own
     * application's service.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test in the class; stopServer shuts it down after the last one.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** Memories open for a signed-up user: the device registers from the welcome screen. */
    @Before
    public void signUp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().findViewById(R.id.btn_skip).performClick();
        // The welcome screen starts its next activity only after sign-up succeeds, so waiting for
        // that start means each test begins with a registered session.
        assertTrue(TestServer.await(() -> shadowOf(app).getNextStartedActivity() != null));
    }

    /** The injector outlives a test's application; the next test's application builds its own. */
    @After
    public void reset() {
        // Some tests replace the IO scheduler and the error handler; without this reset, those
        // hooks would carry into later tests.
        RxJavaPlugins.reset();
        AppInjector.INSTANCE.initialized = false;
    }

    /**
     * Builds an unsaved type "4" record at 09:00 AM whose Memory holds the given event type and a
     * yyyy-MM-dd date; the caller passes it to store or reads it directly.
     */
    private static AlarmData memory(String id, String label, String date, long eventType) {
        AlarmData alarm = new AlarmData();
        alarm.setLocalAlarmId(id);
        alarm.setAlarmLabel(label);
        alarm.setAlarmTime("09:00 AM");
        alarm.setAlarmType("4");
        Memory memory = new Memory();
        memory.setAlarmEventType(eventType);
        memory.setEventDate(date);
        // Characters 5 to 7 of a yyyy-MM-dd date are the month digits, so "1985-05-04" gets the
        // header "05".
        memory.setHeader(date.substring(5, 7));
        alarm.setMemory(memory);
        return alarm;
    }

    private static void store(AlarmData... data) {
        // All records go in within one transaction, and insertOrUpdate replaces any record that
        // already has the same id.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (AlarmData alarm : data) realm.insertOrUpdate(alarm);
        });
    }

    private static List<AlarmData> stored() {
        // Queries the default Realm again on each call, so assertions see the state after the last
        // tap.
        return Realm.getDefaultInstance().where(AlarmData.class).findAll();
    }

    private static RecyclerView laidOut(MemoriesActivity activity) {
        RecyclerView list = activity.binding.memoriesList;
        // A RecyclerView creates and binds child views only when it is measured and laid out;
        // without this, getChildAt would return null and there would be no rows to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static CreateMemoryActivity create(String id) {
        // An empty id opens a new memory; an existing local id opens that record for editing.
        return Robolectric.buildActivity(CreateMemoryActivity.class, CreateMemoryActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    /** Taps a view as the user does; a picker that it opens shows at once. */
    private static void tap(CreateMemoryActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // The picker's inner views exist only once its fragment transaction has run, so the fields
        // read straight after a tap need this call.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Sets the time wheels to 8:15 with the second wheel at position 0, then sets the 1-based
     * month and the day; the photo test expects these choices to arm the alarm at 09:15 on the
     * picked date.
     */
    private static void pickTimeAndBirthday(CreateMemoryActivity activity, int month, int day) {
        tap(activity, R.id.llAlarmTime);
        activity.timePicker.picker.setTime(8, 15);
        activity.timePicker.wheel.setSelectedPosition(0);
        activity.timePicker.decideButton.performClick();
        tap(activity, R.id.txtDayAndMonth);
        activity.datePicker.picker.setDate(month, day, false);
        activity.datePicker.decideButton.performClick();
    }

    @Test
    public void chooserOpensMemoriesGroupedByMonth() {
        // Months 05, 03 and 05 are stored out of order, so the expected rows prove that the list
        // is sorted by date and that each month's header appears only on its first row.
        store(memory("a", "Ann", "1985-05-04", 1), memory("b", "Bob", "2000-03-10", 2), memory("c", "Cid", "1990-05-20", 1));
        AlarmTypesActivity chooser = Robolectric.buildActivity(AlarmTypesActivity.class).setup().get();
        chooser.findViewById(R.id.llMemories).performClick();
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The callback is built from the activity's own alarms list, so section indexes line up
        // with the adapter positions walked below.
        HeaderItemDecoration.SectionCallback sections = activity.createHeaderCallback(activity.alarms);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < laidOut(activity).getAdapter().getItemCount(); i++) {
            rows.add((sections.isSection(i) ? sections.getSectionHeader(i) + " " : "") + activity.alarms.get(i).getAlarmLabel());
        }
        // March comes before May, and within May, Ann on the 4th comes before Cid on the 20th; Cid
        // shares May with Ann, so its row has no header.
        assertEquals(Arrays.asList("Mar Bob", "May Ann", "Cid"), rows);
    }

    @Test
    public void contactBirthdayIsImportedOnceAndItsRowSwitchesAndDeletes() {
        // The trampoline scheduler runs the contact import on the calling thread during setup, so
        // the stored record exists as soon as setup returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AlarmHelperTest.ContactsProvider contacts = Robolectric.setupContentProvider(AlarmHelperTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        // One contact birthday row holds a name, the event type, "7" and a date; the provider
        // serves it under the contacts authority.
        contacts.events.add(new Object[]{"Ann Lee", Event.TYPE_BIRTHDAY, "7", "1990-05-04"});
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        MemoriesActivity first = Robolectric.buildActivity(MemoriesActivity.class).setup().get();
        // An imported birthday is stored switched off.
        assertFalse(stored().get(0).isIsActive());
        // Switching the first row on schedules exactly one alarm.
        laidOut(first).getChildAt(0).findViewById(R.id.switchOnOff).performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());

        // A second open finds the birthday stored and leaves it, switched on, as it is.
        MemoriesActivity second = Robolectric.buildActivity(MemoriesActivity.class).setup().get();
        // The second import found the stored record and did not add a duplicate.
        assertEquals(1, stored().size());
        assertTrue(stored().get(0).isIsActive());

        // Deleting the row removes the record and also cancels its scheduled alarm.
        laidOut(second).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, stored().size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void birthdayWithPhotoIsUploadedStoredAndArmedTheRemindBeforeEarlier() throws Exception {
        // The 1st of the month two months ahead always lies in the future, whatever today is.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.MONTH, 2);
        birthday.set(Calendar.DAY_OF_MONTH, 1);

        CreateMemoryActivity activity = create("");
        activity.binding.nameEdit.setText("Carol");
        pickTimeAndBirthday(activity, birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.DAY_OF_MONTH));
        tap(activity, R.id.llRemindBefore);
        // Unit wheel position 2 is the remind-before choice that the last assertion expects to
        // move the trigger one day earlier.
        activity.remindBeforePicker.unitWheel.setSelectedPosition(2);
        activity.remindBeforePicker.confirmButton.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.imgProfile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewTakePhoto).performClick();
        byte[] photo = {1, 2, 3, 4};
        // Writes the bytes into the file the camera intent was given, then returns RESULT_OK for
        // that intent as the camera would.
        Files.write(activity.photoFile.toPath(), photo);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        tap(activity, R.id.txtAddAlarm);

        assertTrue(TestServer.await(activity::isFinishing));
        AlarmData saved = stored().get(0);
        // Fetching the stored image URL from the server and getting the same bytes back proves the
        // photo was uploaded and its URL saved.
        assertArrayEquals(photo, new OkHttpClient().newCall(new Request.Builder().url(saved.getMemory().getAlarmMemoryImageURL()).build()).execute().body().bytes());
        // The picked date at 09:15:00.000 local time minus one day; a birthday on the 1st
        // therefore arms at 09:15 on the last day of the month before.
        birthday.set(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH), 9, 15, 0);
        birthday.set(Calendar.MILLISECOND, 0);
        assertEquals(birthday.getTimeInMillis() - TimeUnit.DAYS.toMillis(1), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void saveWithoutNameIsRefused() {
        CreateMemoryActivity activity = create("");
        pickTimeAndBirthday(activity, 6, 20);
        tap(activity, R.id.txtAddAlarm);

        // Without a name, nothing is stored and the screen stays open showing the toast.
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aContactTheImportCannotReadDoesNotCrashTheApp() {
        List<Throwable> crashes = new ArrayList<>();
        // Collects RxJava errors that would otherwise be thrown, so a failing import shows up in
        // the list instead of crashing the run.
        RxJavaPlugins.setErrorHandler(crashes::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AlarmHelperTest.ContactsProvider contacts = Robolectric.setupContentProvider(AlarmHelperTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.events.add(new Object[]{null, Event.TYPE_BIRTHDAY, "7", "1990-05-04"}); // a contact with no name
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        Robolectric.buildActivity(MemoriesActivity.class).setup();
        // Runs anything the import posted to the main thread before errors are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Comparing the list's text, rather than only its size, puts any collected errors into the
        // failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aPhotoTheServerRefusesIsToldAndTheMemoryIsSavedWithoutItForHomesSync() throws Exception {
        CreateMemoryActivity activity = create("");
        activity.binding.nameEdit.setText("Dan");
        pickTimeAndBirthday(activity, 6, 20);
        // Sets the photo file directly, skipping the camera, so only the upload can fail.
        activity.photoFile = new java.io.File(app.getFilesDir(), "photo.jpg"); // as the camera leaves it
        Files.write(activity.photoFile.toPath(), new byte[]{1, 2, 3, 4});
        Session.getInstance().setToken("expired"); // a session the server no longer knows
        tap(activity, R.id.txtAddAlarm);

        assertTrue(TestServer.await(activity::isFinishing));
        assertEquals("The photo could not be uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Dan", stored().get(0).getAlarmLabel());
        // The test waits until the stored record's updated flag reads false, which the test name
        // ties to Home's sync.
        assertTrue(TestServer.await(() -> !stored().get(0).isUpdated()));
    }

    @Test
    public void closingMemoriesStopsItsBannerTimer() {
        // Snapshot of the live threads; timersEndedSince checks that no timer thread started after
        // it is still running.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(MemoriesActivity.class).setup().destroy();
        assertTrue(TestServer.timersEndedSince(before));
    }

    @Test
    public void editingAnAnniversaryOnlyMemoryKeepsItsId() {
        store(memory("b", "Bob", "2010-03-10", 2));
        // With no list instance open, the save has to take the path used when the screen is opened
        // from Home.
        MemoriesActivity.instance = null; // opened without the list, as from Home
        CreateMemoryActivity activity = create("b");
        activity.binding.nameEdit.setText("Bob and Sue");
        tap(activity, R.id.txtAddAlarm);

        // Saving without a server wait still replaces the one record under id "b" instead of
        // adding a new one, and finishes the screen.
        assertEquals(1, stored().size());
        assertEquals("b", stored().get(0).getLocalAlarmId());
        assertEquals("Bob and Sue", stored().get(0).getAlarmLabel());
        assertTrue(activity.isFinishing());
    }

    /** A row's "N days left": the whole days to the event's next date, in leap and common years. */
    @Test
    public void daysLeftCountTheDaysToTheNextEventDate() {
        // The date is recomputed from today's clock because getDayLeft depends on it; a date equal
        // to today counts 0.
        LocalDate today = LocalDate.now();
        // Dec 31 in a leap year and in a common year, plus Jan 1, which rolls to next year on
        // every day but Jan 1.
        for (String date : new String[]{"2000-12-31", "2001-12-31", "2000-01-01"}) {
            LocalDate next = LocalDate.parse(date).withYear(today.getYear());
            long days = ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
            // The date is used as the message, so a failure names the date that miscounted.
            assertEquals(date, String.valueOf(days), memory("m", "Ann", date, 1).getMemory().getDayLeft());
        }
    }
}
