/*
 * Works out when each stored alarm should next fire and arms or cancels a matching AlarmManager
 * broadcast to AlarmReceiver, for General, Habit, Sunrise and Memory alarms. rescheduleAlarm is
 * the entry point: it cancels the old broadcast, records nowMillis, loads the AlarmData row into
 * the alarmData field, then picks a trigger time by alarm type. computeNextRepeatMillis walks the
 * repeat pattern and calls nextValidAlarmTime, which reads alarmData and nowMillis, so both fields
 * must be set before either runs. For a Sunrise alarm on a later day with network available, an
 * asynchronous sunrise-sunset lookup stores a new clock time in Realm before scheduling, and uses
 * the stored-time trigger as a fallback when the lookup fails.
 */
package com.brivonor.alarm.utils;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import com.brivonor.alarm.AlarmReceiver;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.Solar;
import com.brivonor.alarm.models.responses.SunriseData;
import com.brivonor.alarm.models.responses.SunriseResponse;
import com.brivonor.alarm.ui.activities.MainActivity;

import app.data.Session;
import app.data.Constants;
import app.common.base.util.DateFormatUtils;
import app.common.base.util.NetworkUtils;

import app.ui.AlarmType;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Instances carry state between calls in alarmData and nowMillis, so two reschedules on one
 * instance overwrite each other's values.
 */
public class AlarmUtils {

    /**
     * Taken from Session when the object is built. It is used for intents, location and network
     * checks.
     */
    public Context context;
    /**
     * The row that rescheduleAlarm loads. nextValidAlarmTime reads its type and times, so it must
     * be set before computeNextRepeatMillis or nextValidAlarmTime is called.
     */
    public AlarmData alarmData;
    /**
     * Captured once per reschedule, so the Habit interval stepping and the Memory comparisons all
     * measure against the same instant.
     */
    public long nowMillis;

    public AlarmUtils() {
        context = Session.getInstance().getContext();
    }

    /**
     * Arms a broadcast to AlarmReceiver at wall-clock time triggerTime for the alarm with this
     * localAlarmId. A triggerTime of 0, which computeNextRepeatMillis returns when nothing ahead
     * was found, marks the alarm inactive and arms nothing.
     */
    public void scheduleAlarm(long triggerTime, String localAlarmId) {
        // Only used in the log line below.
        String time = DateFormatUtils.formatMillis(triggerTime, "dd-MM-yyyy hh:mm a");

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
        query.equalTo("localAlarmId", localAlarmId);
        AlarmData alarm = query.findFirst();
        // Deactivating is a write on a managed Realm object, so it needs an open transaction on
        // this thread. When the time is 0, nothing is armed below.
        if(triggerTime == 0 && alarm != null)
            alarm.setIsActive(false);

        if (alarm != null) {
            if (triggerTime != 0) {
                // The logged hash is the PendingIntent request code, which is useful when matching
                // this log against a cancel.
                Timber.d("Final alarm time was :-  %s   %s  %s", time, localAlarmId, localAlarmId.hashCode());
                Intent intent = new Intent(context, AlarmReceiver.class);
                // The broadcast carries the alarm id and its label as extras.
                intent.putExtra("alarmId", localAlarmId);
                intent.putExtra("alarmTitle", alarm.getAlarmLabel());
                // The request code localAlarmId.hashCode() must match the one in cancelAlarm so
                // both refer to the same PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras
                // of an existing one instead of adding a second alarm.
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(context,
                                localAlarmId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager =
                        (AlarmManager) Session.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    // setAlarmClock fires at the exact time even in Doze, and showIntent opens
                    // MainActivity when the user taps the system's alarm info. From KitKat on,
                    // plain set() may be batched, hence setExact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent alarmIntent = new Intent(context, MainActivity.class);
                        // Request code 0 and no flags: every alarm shares this one show intent,
                        // which just opens MainActivity.
                        PendingIntent showIntent = PendingIntent.getActivity(context,0,alarmIntent,0);
                        alarmManager.setAlarmClock(
                                new AlarmManager.AlarmClockInfo(triggerTime, showIntent ), pendingIntent);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                    }
                }

            }
        }
        // Closed on every path. The looked-up alarm object must not be touched after this line.
        realm.close();
    }

    /**
     * Cancels by building a PendingIntent with the same component and request code that
     * scheduleAlarm used. Intent extras play no part in PendingIntent matching, so this intent
     * without extras still finds the armed one. If nothing was armed, cancel has nothing to
     * remove.
     */
    public void cancelAlarm(String localAlarmId) {
        AlarmManager alarmManager =
                (AlarmManager) Session.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context,
                        localAlarmId.hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Returns at once. Arming happens later in a Retrofit callback. date is yyyy-MM-dd, solar must
     * be a detached copy readable after the caller's Realm closes, and fallback is the trigger
     * used when the lookup gives nothing usable.
     */
    public final void fetchSunriseAndSchedule(String date, final String localAlarmId, final Solar solar, final long fallback) {

        Map<String, String> queryMap = new HashMap<>();
        try {

            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            Location location = null;
            // A location is read only when coarse permission is granted. getBestProvider with
            // empty Criteria and enabledOnly false may name a disabled provider, so the last known
            // fix can still be null.
            if (locationManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                Criteria criteria = new Criteria();
                String provider = locationManager.getBestProvider(criteria, false);
                location = locationManager
                        .getLastKnownLocation(provider);
            }

            // The Session coordinates are updated only when a fix exists. Otherwise the query uses
            // whatever latitude and longitude Session already holds.
            if (location != null) {
                Session.getInstance().setLatitude(location.getLatitude());
                Session.getInstance().setLongitude(location.getLongitude());
            }

        } catch (NullPointerException ignored) {
        }

        // %s formats the doubles with Double.toString, so the decimal separator is a dot whatever
        // the device locale.
        queryMap.put("lat", String.format("%s", Session.getInstance().getLatitude()));
        queryMap.put("lng", String.format("%s", Session.getInstance().getLongitude()));
        // formatted=0 asks the API for ISO 8601 times in UTC, such as T05:42:10+00:00. The parsing
        // below expects that form.
        queryMap.put("formatted", String.valueOf(0));

        queryMap.put("date", date);
        RequestAPI requestAPI = SunriseApiClient.getRetrofit().create(RequestAPI.class);
        Call<SunriseResponse> call = requestAPI.getSunriseTimes(queryMap);
        call.enqueue(new Callback<SunriseResponse>() {
            @Override
            public void onResponse(Call<SunriseResponse> call, Response<SunriseResponse> response) {

                // Only HTTP 200 is processed. Any other code skips to the fallback scheduling
                // after this block.
                if (response.code() == 200) {
                    SunriseResponse sunriseResponse = response.body();
                    // A 200 with a null body returns here without arming anything, unlike the
                    // other failure paths.
                    if (sunriseResponse == null) return;
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // Stays 0 when there is no before/after offset, which selects the plain
                        // event time below.
                        long timeSolar = 0;
                        String solar_time_string = null;

                        if (sunriseResponse.getResults() != null) {
                            String time = pickSolarTime(sunriseResponse.getResults(), solar);
                            if (!TextUtils.isEmpty(time)) {

                                try {

                                    SimpleDateFormat serverDateTimeFormat =
                                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                    serverDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    // The offset is stripped so the zone-less pattern can parse,
                                    // and the formatter's UTC zone restores its meaning. For
                                    // example, 05:42:10 UTC is reformatted as 11:12:10 in a
                                    // UTC+05:30 zone.
                                    time = time.replace("+00:00", "");
                                    Date solarDate = serverDateTimeFormat.parse(time);
                                    serverDateTimeFormat.setTimeZone(TimeZone.getDefault());
                                    solar_time_string = serverDateTimeFormat.format(solarDate);
                                    if (solar.getTime() != 0) {
                                        // The local string is read back as millis so the offset
                                        // can be applied. solar.getTime() is in milliseconds: a
                                        // before/after value of 0 subtracts it and any other value
                                        // adds it. Example: sunrise at 06:00 with 900000 and
                                        // before gives 05:45.
                                        Date solarLocalDate = DateFormatUtils.parseDate(solar_time_string, "yyyy-MM-dd'T'HH:mm:ss");
                                        if (solarLocalDate != null) {
                                            if (solar.getBeforeAfter() == 0) {
                                                timeSolar = solarLocalDate.getTime() - solar.getTime();
                                            } else {
                                                timeSolar = solarLocalDate.getTime() + solar.getTime();
                                            }
                                        }
                                    }

                                    final String alarmTime;
                                    // With no offset, or if the local date failed to parse, the
                                    // event's own local time is stored in hh:mm a form.
                                    if (timeSolar != 0) {
                                        alarmTime = DateFormatUtils.formatMillis(timeSolar, "hh:mm a");
                                    } else {
                                        alarmTime = DateFormatUtils.convertFormat(solar_time_string, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a");
                                    }
                                    realm.executeTransaction(transactionRealm -> {
                                        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
                                        query.equalTo("localAlarmId", localAlarmId);
                                        AlarmData alarm = query.findFirst();
                                        if (alarm != null) {
                                            // Only the clock time is stored. The day is chosen
                                            // later by computeNextRepeatMillis.
                                            alarm.setAlarmTime(alarmTime);
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        RealmQuery<AlarmData> realmQuery = realm.where(AlarmData.class);
                        realmQuery.equalTo("localAlarmId", localAlarmId);

                        // The trigger is recomputed from the repeat pattern, not taken from
                        // timeSolar. nextValidAlarmTime supplies the clock time from the alarmData
                        // field, not from this freshly queried row.
                        AlarmData alarm = realmQuery.findFirst();
                        if (alarm != null) {
                            RepeatReminder repeatReminder = alarm.getRepeatReminder();
                            long alarmTime = computeNextRepeatMillis(repeatReminder, Calendar.getInstance());
                            // A time of 0 switches the alarm off, a write that needs a transaction.
                            realm.executeTransaction(transactionRealm -> scheduleAlarm(alarmTime, localAlarmId));
                        }
                        realm.close();
                        // Returning here skips the fallback, which is reached only after an
                        // exception or a non-200 code.
                        return;
                    } catch (Exception ex) {
                        // On any exception the Realm is closed and control falls through to the
                        // fallback below.
                        ex.printStackTrace();
                        realm.close();
                    }
                }
                Realm realm = Realm.getDefaultInstance();
                // Schedules the stored-time trigger computed by the caller.
                realm.executeTransaction(transactionRealm -> scheduleAlarm(fallback, localAlarmId));
                realm.close();
            }

            @Override
            public void onFailure(Call<SunriseResponse> call, Throwable t) {

                // Network errors and timeouts end here and also fall back to the stored-time
                // trigger.
                Timber.d("onServiceFailure: %s", t.getLocalizedMessage());
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(transactionRealm -> scheduleAlarm(fallback, localAlarmId));
                realm.close();

            }
        });
    }

    public void rescheduleAlarm(String localAlarmId) {

        // Cancelling first means no stale broadcast remains when the new time is 0, the type is
        // unrecognised, or the row is gone.
        cancelAlarm(localAlarmId);

        Calendar now = Calendar.getInstance();
        // This must be set before computeNextRepeatMillis, because nextValidAlarmTime compares
        // against it.
        nowMillis = now.getTimeInMillis();
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
        query.equalTo("localAlarmId", localAlarmId);
        // Stored in the field rather than a local, since nextValidAlarmTime reads it.
        alarmData = query.findFirst();

        if (alarmData != null) {
            if (alarmData.getAlarmType().equals(AlarmType.General.toString())) {

                long triggerTime = computeNextRepeatMillis(alarmData.getRepeatReminder(), now);
                scheduleAlarm(triggerTime, alarmData.getLocalAlarmId());

            }
            else if (alarmData.getAlarmType().equals(AlarmType.Habit.toString())) {
                long triggerTime = computeNextRepeatMillis(alarmData.getRepeatReminder(), now);

                // The chosen slot's clock time becomes the stored alarm time, so the row shows the
                // next interval or manual time that will ring.
                String time = DateFormatUtils.formatMillis(triggerTime, "hh:mm a");

                if (alarmData != null) {
                    alarmData.setAlarmTime(time);
                }

                scheduleAlarm(triggerTime, localAlarmId);

            }
            else if (alarmData.getAlarmType().equals(AlarmType.Sunrise.toString())) {

                long triggerTime = computeNextRepeatMillis(alarmData.getRepeatReminder(), now);

                // Without network, or for today, keep the stored time; otherwise look up the solar time first
                if (DateUtils.isToday(triggerTime) || !NetworkUtils.isNetworkAvailable(context)) {
                    scheduleAlarm(triggerTime, alarmData.getLocalAlarmId());
                } else {
                    // Detached from Realm because the callback runs after this Realm is closed at
                    // the end of this method.
                    Solar solar = realm.copyFromRealm(alarmData.getSolar());
                    // triggerTime, derived from the stored time, becomes the fallback if the
                    // lookup fails.
                    fetchSunriseAndSchedule(DateFormatUtils.formatMillis(triggerTime, "yyyy-MM-dd"), localAlarmId, solar, triggerTime);
                }
            }
            else if(alarmData.getAlarmType().equals(AlarmType.Memory.toString())){
                Memory memory = alarmData.getMemory();
                // Memory alarms ignore the repeat pattern and recur yearly on the event's month
                // and day, at the stored clock time.
                String stringMemoryDate = memory.getEventDate();

                Date alarmClockTime = DateFormatUtils.parseDate(alarmData.getAlarmTime(), "hh:mm a");

                Date eventDate = DateFormatUtils.parseDate(stringMemoryDate, "yyyy-MM-dd");
                if(eventDate != null){
                    Calendar memoryDate = Calendar.getInstance();
                    memoryDate.setTimeInMillis(eventDate.getTime());

                    Calendar memoryTime = Calendar.getInstance();
                    // If the stored time fails to parse, the current time of day is kept.
                    if(alarmClockTime != null) {
                        memoryTime.setTimeInMillis(alarmClockTime.getTime());
                    }
                    memoryTime.set(Calendar.MONTH, memoryDate.get(Calendar.MONTH));
                    memoryTime.set(Calendar.DAY_OF_MONTH , memoryDate.get(Calendar.DAY_OF_MONTH));
                    memoryTime.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                    // If this year's occurrence has already passed, next year's is used.
                    if(memoryTime.getTimeInMillis() < nowMillis){
                        memoryTime.add(Calendar.YEAR, 1);
                    }

                    long remindBeforeMillis = memoryOffsetMillis(memory);
                    // The reminder lead is subtracted. If that lands in the past, the event time
                    // itself is used. Example: remind 2 Days before an event one day away gives a
                    // time before now, so it rings at the event.
                    long scheduledTime = memoryTime.getTimeInMillis() - remindBeforeMillis;
                    if(scheduledTime < nowMillis){
                        scheduledTime = memoryTime.getTimeInMillis();
                    }
                    Timber.d("Memory time is %s", DateFormatUtils.formatMillis(scheduledTime,"dd-MM-yyyy hh:mm a"));
                    scheduleAlarm(scheduledTime, alarmData.getLocalAlarmId());


                }
            }
        }
        realm.close();
    }

    /**
     * Converts the reminder lead to milliseconds. An empty or unrecognised type gives 0, so the
     * alarm rings at the event itself.
     */
    public final long memoryOffsetMillis(Memory memory){
        if (TextUtils.isEmpty(memory.getRemindBeforeType())) {
            return 0;
        }
        switch (memory.getRemindBeforeType()){
            case "Minutes":
                return TimeUnit.MINUTES.toMillis(memory.getRemindBeforeValue());

            case "Hours":
                return TimeUnit.HOURS.toMillis(memory.getRemindBeforeValue());

            case "Days":
                return TimeUnit.DAYS.toMillis(memory.getRemindBeforeValue());

            case "Weeks":
                // 7L keeps the product in long arithmetic. For example, 2 weeks gives 14 days,
                // which is 1,209,600,000 ms.
                return TimeUnit.DAYS.toMillis(7L * memory.getRemindBeforeValue());

            default:
                return 0;

        }

    }




    // Next trigger time after now for the reminder's repeat pattern, or 0 if none was found
    public final long computeNextRepeatMillis(RepeatReminder repeatReminder, Calendar now) {
        // Every branch builds candidates from the current moment with the alarm's clock time
        // applied by nextValidAlarmTime. The argument now serves only as the threshold a candidate
        // must be strictly after.
        switch (repeatReminder.getIntervalType()) {
            case "Daily": {
                // Only the first entry of intervalDays is used, as the day gap. Example: alarm
                // 07:00, now 08:00, gap 2: today's 07:00 is past, so the result is 07:00 two days
                // later.
                Calendar calendar = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                int daysGap = repeatReminder.getIntervalDays().get(0);
                if (calendar.getTimeInMillis() > now.getTimeInMillis()) {
                    return calendar.getTimeInMillis();
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, daysGap);
                    // The clock time is applied again after the shift. For Habit alarms this
                    // recomputes the slot on the new day.
                    calendar = nextValidAlarmTime(calendar);
                    return calendar.getTimeInMillis();
                }
            }
            case "Week": {
                long target = 0;
                // The values are Calendar.DAY_OF_WEEK numbers (1 is Sunday) within a US week that
                // starts on Sunday. Days are tried in list order and the first one ahead wins.
                // Example: [2, 4] at Tuesday noon with 07:00 gives Wednesday 07:00.
                for (int day : repeatReminder.getIntervalDays()) {
                    Calendar currentWeek = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                    currentWeek.set(Calendar.DAY_OF_WEEK, (day));
                    Timber.d("Current week: %s", DateFormatUtils.formatMillis(currentWeek.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                    Timber.d("First condition: %b", currentWeek.getTimeInMillis() > now.getTimeInMillis());
                    if (currentWeek.getTimeInMillis() > now.getTimeInMillis()) {
                        target = currentWeek.getTimeInMillis();
                        break;
                    }
                }

                if (target == 0) {
                    Calendar cal = Calendar.getInstance(Locale.US);
                    // With no day left this week, it jumps getInterval() weeks ahead, and the
                    // lenient calendar rolls into the next month when needed. The clock time is
                    // applied before the weekday is set, and setting DAY_OF_WEEK keeps the hour
                    // and minute.
                    cal.set(Calendar.WEEK_OF_MONTH, cal.get(Calendar.WEEK_OF_MONTH) + repeatReminder.getInterval());
                    cal = nextValidAlarmTime(cal);
                    for (int day : repeatReminder.getIntervalDays()) {
                        cal.set(Calendar.DAY_OF_WEEK, (day));
                        Timber.d("Future week : %s", DateFormatUtils.formatMillis(cal.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                        if (cal.getTimeInMillis() > now.getTimeInMillis()) {
                            target = cal.getTimeInMillis();
                            break;
                        }
                    }
                }

                // Stays 0 when the day list is empty or no day matched, and scheduleAlarm then
                // marks the alarm inactive.
                return target;
            }
            case "Month": {
                long target = 0;

                for (int day : repeatReminder.getIntervalDays()) {
                    Calendar currentMonth = nextValidAlarmTime(Calendar.getInstance(Locale.US));

                    // A lenient Calendar rolls an out-of-range day forward. For example, day 31 in
                    // a 30-day month becomes the 1st of the next month.
                    currentMonth.set(Calendar.DAY_OF_MONTH, (day));
                    Timber.d("Current Month: %s", DateFormatUtils.formatMillis(currentMonth.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                    if (currentMonth.getTimeInMillis() > now.getTimeInMillis()) {
                        target = currentMonth.getTimeInMillis();
                        break;
                    }
                }

                if (target == 0) {
                    Calendar cal = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                    // MONTH is zero-based and lenient. For example, 11 (December) plus an interval
                    // of 2 gives 13, which is February of the next year.
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + repeatReminder.getInterval());

                    for (int day : repeatReminder.getIntervalDays()) {
                        cal.set(Calendar.DAY_OF_MONTH, (day));

                        Timber.d("Future Month: %s", DateFormatUtils.formatMillis(cal.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                        if (cal.getTimeInMillis() > now.getTimeInMillis()) {
                            target = cal.getTimeInMillis();
                            break;
                        }
                    }
                }


                return target;
            }

            case "Year": {

                long target = 0;
                // intervalMonths are 1-based, hence the +1 on Calendar.MONTH. This first pass only
                // considers the current month.
                for (int month : repeatReminder.getIntervalMonths()) {
                    Calendar currentMonth = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                    if (month == (currentMonth.get(Calendar.MONTH) + 1)) {
                        //If eligible time is in current month
                        for (int day : repeatReminder.getIntervalDays()) {
                            currentMonth.set(Calendar.DAY_OF_MONTH, (day));
                            Timber.d("Current month and year: %s", DateFormatUtils.formatMillis(currentMonth.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                            if (currentMonth.getTimeInMillis() > now.getTimeInMillis()) {
                                target = currentMonth.getTimeInMillis();
                                break;
                            }
                        }
                        if (target != 0) break;
                    }
                }

                if (target == 0) {
                    Calendar cal = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                    for (int month : repeatReminder.getIntervalMonths()) {
                        // Next, it tries the later listed months of the current year, each with
                        // its listed days in order.
                        if (month > (cal.get(Calendar.MONTH) + 1)) {
                            cal.set(Calendar.MONTH, (month - 1));
                            for (int day : repeatReminder.getIntervalDays()) {
                                cal.set(Calendar.DAY_OF_MONTH, (day));
                                Timber.d("Future month but year current: %s", DateFormatUtils.formatMillis(cal.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                                if (cal.getTimeInMillis() > now.getTimeInMillis()) {
                                    target = cal.getTimeInMillis();
                                    break;
                                }
                            }
                            if (target != 0) break;
                        }
                    }
                    if (target == 0) {
                        Calendar futureYear = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                        // Last, it moves getInterval() years ahead and takes the first listed
                        // month and day that lies after now.
                        futureYear.set(Calendar.YEAR, futureYear.get(Calendar.YEAR) + repeatReminder.getInterval());

                        for (int month : repeatReminder.getIntervalMonths()) {
                            futureYear.set(Calendar.MONTH, (month - 1));

                            for (int day : repeatReminder.getIntervalDays()) {
                                futureYear.set(Calendar.DAY_OF_MONTH, (day));
                                Timber.d("Future Year: %s", DateFormatUtils.formatMillis(futureYear.getTimeInMillis(), "dd-MM-yyyy hh:mm a"));
                                if (futureYear.getTimeInMillis() > now.getTimeInMillis()) {
                                    target = futureYear.getTimeInMillis();
                                    break;
                                }
                            }
                            if (target != 0) break;
                        }
                    }
                }
                return target;
            }
            default: {
                // Used for one-off alarms: today at the clock time if still ahead, otherwise 0, so
                // the alarm is switched off.
                Calendar calendar = nextValidAlarmTime(Calendar.getInstance(Locale.US));
                if (calendar.getTimeInMillis() > now.getTimeInMillis()) {
                    return calendar.getTimeInMillis();
                } else {
                    return 0L;
                }
            }
        }
    }


    /**
     * Chooses the response field by where solar.getType() sits in Constants.solarEventNames, so
     * the array order must follow this chain. A type with no match returns null, and the caller
     * then skips the time update.
     */
    public final String pickSolarTime(SunriseData result, Solar solar) {

        String solarTime = null;

        if (result != null) {
            if (solar.getType().equals(Constants.solarEventNames[0]))
                solarTime = result.getSunrise();
            else if (solar.getType().equals(Constants.solarEventNames[1]))
                solarTime = result.getSolarNoon();
            else if (solar.getType().equals(Constants.solarEventNames[2]))
                solarTime = result.getSunset();
            else if (solar.getType().equals(Constants.solarEventNames[3]))
                solarTime = result.getCivilTwilightBegin();
            else if (solar.getType().equals(Constants.solarEventNames[4]))
                solarTime = result.getCivilTwilightEnd();
            else if (solar.getType().equals(Constants.solarEventNames[5]))
                solarTime = result.getNauticalTwilightBegin();
            else if (solar.getType().equals(Constants.solarEventNames[6]))
                solarTime = result.getNauticalTwilightEnd();
            else if (solar.getType().equals(Constants.solarEventNames[7]))
                solarTime = result.getAstronomicalTwilightBegin();
            else if (solar.getType().equals(Constants.solarEventNames[8]))
                solarTime = result.getAstronomicalTwilightEnd();
        }

        return solarTime;
    }

    /**
     * Switches the receiver component on at runtime. DONT_KILL_APP stops the process being killed
     * by the setting change.
     */
    public static void enableAlarmReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    // Applies the current alarm's time of day to the given date, depending on the alarm type
    public final Calendar nextValidAlarmTime(Calendar calendar) {
        // Except for the final fallthrough, the argument itself is changed and returned. Only
        // types not listed here get this separate copy.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(calendar.getTimeInMillis());
        // The zeroed copy is what gets returned for types not handled below.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        String time;
        if (alarmData.getAlarmType().equals(AlarmType.General.toString())) {
            time = alarmData.getAlarmTime();
        } else if (alarmData.getAlarmType().equals(AlarmType.Habit.toString())) {

            HabitData habitData = alarmData.getHabitData();

            // Any habit type other than 1 rings at intervals from the start time up to the end
            // time on the argument's day. Type 1 uses a list of manual times.
            if (habitData.getHabitType() != 1) {
                time = habitData.getStartTime();

                String endTime = habitData.getEndTime();
                long interval = habitData.getInterval();
                // The start time is written into the argument in place. If it is still ahead, it
                // is the answer.
                applyClockTime(time, calendar);
                if (calendar.getTimeInMillis() > nowMillis) {
                    return calendar;
                } else {
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(calendar.getTimeInMillis());
                    applyClockTime(endTime, endCalendar);

                    // Step from the start time by the interval until a time after now or the end time is reached
                    Calendar result;
                    // Example: start 08:00, end 20:00, interval 3 h, now 13:30. It steps from
                    // 08:00 to 11:00, which is before now, then to 14:00, which is returned. A
                    // step that would reach or pass the end lands on the end time itself.
                    for (; ; ) {
                        Timber.d(AlarmUtils.class.getSimpleName() + " : Calendar Time :-> " + calendar.getTimeInMillis());
                        Timber.d(AlarmUtils.class.getSimpleName() + " : Calendar End Time :-> " + endCalendar.getTimeInMillis());

                        // When the end is earlier in the day than the start, the end time is the
                        // candidate.
                        if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                            result = endCalendar;
                            break;
                        } else if ((calendar.getTimeInMillis() + interval) < endCalendar.getTimeInMillis()) {
                            calendar.setTimeInMillis(calendar.getTimeInMillis() + interval);
                            if (calendar.getTimeInMillis() >= nowMillis) {
                                result = calendar;
                                break;
                            }
                        } else {
                            calendar.setTimeInMillis(endCalendar.getTimeInMillis());
                            result = calendar;
                            break;
                        }
                    }
                    Timber.d(AlarmUtils.class.getSimpleName() + " : Current Time :-> " + calendar.getTimeInMillis());
                    Timber.d(AlarmUtils.class.getSimpleName() + " : Calendar Return Time :-> " + endCalendar.getTimeInMillis());

                    // If even the end time has passed, control falls through: the start time is
                    // applied again and returned although it is past, so the caller moves to a
                    // later day.
                    if (result.getTimeInMillis() >= nowMillis) {
                        return result;
                    }
                }
            }
                else {
                    for (int i = 0; i < habitData.getManualTime().size(); i++) {
                        // The manual times are tried in list order. Each one overwrites the
                        // argument's clock time, and the first one after now wins.
                        applyClockTime(habitData.getManualTime().get(i), calendar);
                        if(calendar.getTimeInMillis() > nowMillis){
                            cal = calendar;
                            break;
                        }
                    }
                    if(cal.getTimeInMillis() >= nowMillis)
                        return cal;
                    else{
                        // If none lies ahead today, the first listed time is applied, which gives
                        // that slot for the caller to move to a later day.
                        time = habitData.getManualTime().get(0);
                    }
                }
            }
        else if (alarmData.getAlarmType().equals(AlarmType.Sunrise.toString())) {
            // The stored time, which fetchSunriseAndSchedule refreshes from the solar lookup.
            time = alarmData.getAlarmTime();
        } else {
            // Other types, such as Memory, get the zeroed copy with no clock time applied.
            return cal;
        }

        applyClockTime(time, calendar);
        return calendar;
    }

    public final Calendar applyClockTime(String timeString, Calendar cal) {
        // Parses a 12-hour string such as 07:30 PM into HOUR_OF_DAY 19 and MINUTE 30. If parsing
        // fails, the current hour and minute are used. The passed Calendar is changed in place and
        // returned.
        Date date = DateFormatUtils.parseDate(timeString, "hh:mm a");
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        cal.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        return cal;
    }

    public static class SunriseApiClient {

        /**
         * Cached after the first getRetrofit call and shared by all callers.
         */
        public static Retrofit retrofit = null;

        public static Retrofit getRetrofit() {

            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();

            logging.level(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

            // A new client is built on every call, but only the first one is attached, since later
            // calls return the cached Retrofit. A stalled request can take up to five minutes per
            // phase before onFailure runs.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();

            if (retrofit == null) {
                // The base URL comes from the system property app.server, or the default
                // otherwise.
                retrofit = new Retrofit.Builder().baseUrl(System.getProperty("app.server", "https://api.sunrise-sunset.org/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            return retrofit;
        }

    }

    /**
     * The query map becomes URL query parameters on a POST to the json path under the base URL.
     */
    public interface RequestAPI {
        @retrofit2.http.POST("json")
        Call<SunriseResponse> getSunriseTimes(@retrofit2.http.QueryMap Map<String, String> query);
    }

}
