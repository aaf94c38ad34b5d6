/*
 * Static helpers that turn device contacts and repeat rules into alarm data. They look up a
 * contact's photo URI, build readable repeat descriptions, import contact events as inactive
 * Memory alarms, and flag stored alarms for resending. loadBirthdayAlarms reads the contact event
 * rows and calls getContactPhotoUri for each image. It skips any row already seen in that pass or
 * already stored in Realm under the same local alarm id. When they reach the end normally, the
 * Realm methods close the default instance they opened.
 */
package app.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.ui.AlarmType;
import app.common.base.util.DateFormatUtils;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import timber.log.Timber;

public class AlarmHelper {

    /**
     * Returns the contact's photo directory URI only after a Photo data row is found. It returns
     * null when the query throws, yields no cursor or has no row. contactId must parse as a long,
     * since parseLong runs outside the try and would throw NumberFormatException.
     */
    public static Uri getContactPhotoUri(Context context, final String contactId) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.CONTACT_ID + "=? AND "
                            + ContactsContract.Data.MIMETYPE + "='"
                            + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", new String[]{contactId}, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The cursor only tests whether a row exists, so it is closed on every path, including
            // the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
        final long contactIdLng = Long.parseLong(contactId);
        return Uri.withAppendedPath(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactIdLng), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Builds the label from the interval type. For example, Week with interval 2 and days 2 and 4
     * gives "Every 2 Weeks - Mon, Wed, ". A null, empty or unknown type gives "Never".
     */
    public static String describeRepeat(RepeatReminder repeat) {
        if (repeat == null || TextUtils.isEmpty(repeat.getIntervalType()))
            return "Never";

        switch (repeat.getIntervalType()) {
            case "Daily":
                // Reads only the first interval day, as a day count: 1 gives "Repeat at Every Day"
                // and 3 gives "Repeat at 3 Days". The list must not be empty.
                int day = repeat.getIntervalDays().get(0);
                String days = "";
                if (day == 1)
                    days = "Every Day";
                else
                    days = String.format("%d Days", repeat.getIntervalDays().get(0));
                return String.format("Repeat at %s", days);

            case "Week":
                StringBuilder weekBuilder = new StringBuilder();
                for (int weekday : repeat.getIntervalDays()) {
                    // Weekdays are 1-based with 1 as Sunday, so only 1 to 7 index weekdayNames;
                    // other values throw ArrayIndexOutOfBoundsException.
                    weekBuilder.append(String.format("%s, ", Constants.weekdayNames[weekday - 1]));
                }
                return String.format((repeat.getInterval() == 1 ? "Weekly" :
                        "Every " + repeat.getInterval() + " Weeks") + " - %s", weekBuilder);

            case "Month":
                StringBuilder monthBuilder = new StringBuilder();

                for (int monthDay : repeat.getIntervalDays()) {
                    monthBuilder.append(String.format("%d, ", monthDay));
                }
                return String.format((repeat.getInterval() == 1 ? "Monthly" :
                        "Every " + repeat.getInterval() + " Months") + " - %s", monthBuilder);

            case "Year":

                StringBuilder yearBuilder = new StringBuilder();

                for (int month : repeat.getIntervalMonths()) {
                    // Months are 1-based: 1 gives "JAN" and 12 gives "DEC".
                    yearBuilder.append(String.format("%s, ", Constants.monthNames[month - 1]));
                }
                return String.format((repeat.getInterval() == 1 ? "Yearly" :
                        "Every " + repeat.getInterval() + " Years") + " - %s", yearBuilder);

            default:
                return "Never";
        }
    }

    /**
     * Returns only new, unsaved alarms, and an empty list when the query finds no event rows.
     */
    public static ArrayList<AlarmData> loadBirthdayAlarms(Context ctx) {

        Set<String> uniqueIds = new HashSet<>();
        ArrayList<AlarmData> reminders = new ArrayList<>();
        Cursor cursor = ctx.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null,

                ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "'", null,
                null);

        if (!hasRows(cursor)) {
            if (cursor != null)
                cursor.close();
            return reminders;
        }

        Realm realm = Realm.getDefaultInstance();

        while (cursor.moveToNext()) {
            AlarmData alarm = new AlarmData();

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            int eventType = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Event.TYPE));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Photo.CONTACT_ID));

            // The dedupe key leaves out the date, so a later row with the same name, contact and
            // type is skipped; name "A B", contact 7 and type 3 give "A_B_7_3".
            String uniqueId = String.format("%s_%s_%d", name.replace(" ", "_"), contactId, eventType);

            if (uniqueIds.contains(uniqueId))
                continue;


            String startDate = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
            // String.valueOf turns a missing photo, a null Uri, into the text "null".
            String image = String.valueOf(getContactPhotoUri(ctx, contactId));

            alarm.setAlarmLabel(name);
            alarm.setAlarmType(AlarmType.Memory.toString());

            String eventDate = DateFormatUtils.convertFormat(startDate, "yyyy-MM-dd", "yyyy-MM-dd");

            // Birthdays without a year are stored as "--MM-dd"
            if (TextUtils.isEmpty(eventDate)) {
                eventDate = DateFormatUtils.convertFormat(startDate, "--MM-dd"
                        , "yyyy-MM-dd");
            }

            String eventMonth = DateFormatUtils.convertFormat(eventDate, "yyyy-MM-dd", "MM");
            String eventTime = DateFormatUtils.convertFormat(eventDate, "yyyy-MM-dd", "hh:mm a");

            // The stored id adds the date, for example "A_B_7_1990-05-04_3", so the Realm lookup
            // matches only this event on this date.
            alarm.setLocalAlarmId(String.format("%s_%s_%s_%d", name.replace(" ", "_")
                    , contactId, eventDate, eventType));

            // Recorded before the Realm check, so even a stored event blocks later rows with the
            // same key.
            uniqueIds.add(String.format("%s_%s_%d", name.replace(" ", "_"), contactId, eventType));
            RealmQuery<AlarmData> queryAlarm = realm.where(AlarmData.class);
            queryAlarm.equalTo("localAlarmId", alarm.getLocalAlarmId());

            if ((queryAlarm.findFirst()) != null) {
                continue;
            }
            alarm.setAlarmTime(eventTime);

            Memory memory = new Memory();
            memory.setHeader(eventMonth);
            // 1 marks a birthday and 2 any other contact event type.
            memory.setAlarmEventType(eventType == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY ? 1L : 2L);
            memory.setEventDate(eventDate);
            memory.setAlarmMemoryImageURL(image);

            // Imported alarms start inactive and are not written to Realm here.
            alarm.setIsActive(false);
            alarm.setMemory(memory);
            reminders.add(alarm);


            Timber.d("%s BirthDate %s ======== %s", name, startDate, image);
        }
        cursor.close();
        realm.close();

        return reminders;
    }

    /**
     * Flags the stored copies of these sent alarms as not updated, as after a failed server call,
     * so Home's sync sends them again.
     */
    public static void markNotUpdated(List<AlarmData> sent) {
        Realm realm = Realm.getDefaultInstance();
        // All flags change in one transaction; an alarm with no stored copy is skipped.
        realm.executeTransaction(transaction -> {
            for (AlarmData alarm : sent) {
                RealmQuery<AlarmData> query = transaction.where(AlarmData.class);
                query.equalTo("localAlarmId", alarm.getLocalAlarmId());
                AlarmData stored = query.findFirst();
                if (stored != null) stored.setIsUpdated(false);
            }
        });
        realm.close();
    }

    /**
     * False for a null cursor, so callers can test a query result directly.
     */
    public static boolean hasRows(Cursor cursor) {
        if (cursor == null) {
            return false;
        } else {
            return cursor.getCount() > 0;
        }
    }

}
