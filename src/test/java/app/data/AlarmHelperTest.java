/*
 * Runs AlarmHelper.loadBirthdayAlarms against a contacts provider registered under
 * ContactsContract.AUTHORITY, so each test decides which event rows the helper reads. One test
 * stores the first import in Realm and expects a second load to return only the row added after
 * it. Another counts the cursors the provider handed out and expects each one to be closed. The
 * last makes every query return null and expects an empty list.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;

import com.brivonor.alarm.models.responses.AlarmData;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmHelperTest {

    /** The contacts provider's event rows; other lookups (the photo) find nothing. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Rows in the cursor's column order: display name, event type, contact id, start date.
         * They are added only to queries whose selection names the event item type.
         */
        public final List<Object[]> events = new ArrayList<>();
        /**
         * Every cursor handed out, kept so a test can count the queries and check that each was
         * closed.
         */
        public final List<Cursor> cursors = new ArrayList<>();
        /**
         * When true, every query returns null instead of a cursor.
         */
        public boolean unavailable;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (unavailable) {
                return null;
            }
            // Every query gets the same four columns, so a photo lookup receives an empty cursor
            // with these columns rather than null.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, Event.TYPE,
                    ContactsContract.Contacts.Photo.CONTACT_ID, Event.START_DATE});
            if (selection.contains(Event.CONTENT_ITEM_TYPE)) {
                for (Object[] event : events) {
                    cursor.addRow(event);
                }
            }
            // Recorded before returning, empty cursors included.
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void birthdaysAlreadyStoredAreNotLoadedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        // Registers the provider under the contacts authority, so the helper's queries through the
        // content resolver reach it.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.events.add(new Object[]{"Ann Lee", Event.TYPE_BIRTHDAY, "7", "1990-05-04"});

        // Stored the way MemoriesActivity stores an import.
        ArrayList<AlarmData> first = AlarmHelper.loadBirthdayAlarms(app);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(txn -> txn.copyToRealmOrUpdate(first));
        realm.close();

        // A second, different row; the first row is now in Realm, so only this one is expected
        // from the next load.
        contacts.events.add(new Object[]{"Bob", Event.TYPE_ANNIVERSARY, "8", "1985-06-01"});
        ArrayList<AlarmData> second = AlarmHelper.loadBirthdayAlarms(app);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        // The expected id joins the row's name, contact id and start date, then _1;
        // Event.TYPE_ANNIVERSARY has the value 1 in the platform.
        assertEquals("Bob_8_1985-06-01_1", second.get(0).getLocalAlarmId());
    }

    @Test
    public void everyContactsCursorIsClosed() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.events.add(new Object[]{"Ann Lee", Event.TYPE_BIRTHDAY, "7", "1990-05-04"});

        assertEquals(1, AlarmHelper.loadBirthdayAlarms(app).size());

        // The events, then the contact's photo.
        assertEquals(2, contacts.cursors.size());
        for (Cursor cursor : contacts.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void contactsWithoutACursorGiveNoBirthdays() {
        Application app = RuntimeEnvironment.getApplication();
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // With the provider answering null, the helper is expected to return an empty list rather
        // than fail.
        contacts.unavailable = true;

        assertTrue(AlarmHelper.loadBirthdayAlarms(app).isEmpty());
    }
}
