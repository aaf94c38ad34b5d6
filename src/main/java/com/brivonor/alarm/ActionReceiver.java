/*
 * Handles the actions taken on a ringing alarm, read from the intent's "action" and "alarmId"
 * extras. Snooze and autoSnooze look the alarm up in Realm and schedule it again later. Every
 * handled action then cancels the notification posted under AlarmReceiver.notificationId and stops
 * AlarmService, and "Call" also opens the dialer. Each broadcast, handled or not, ends by closing
 * system dialogs.
 */
package com.brivonor.alarm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.utils.AlarmUtils;

import app.ui.AlarmType;
import app.common.base.util.DateFormatUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActionReceiver extends BroadcastReceiver {

    public NotificationManager notificationManager;

    // Copies hour and minute of the given "hh:mm a" time onto the calendar and clears seconds.
    public final Calendar applyTimeOfDay(final String time, final Calendar input) {
        // If parseDate returns null, alarmDate keeps the current time, so the current hour and
        // minute are copied instead. For a time that parses to 7:30 PM, the calendar gets
        // HOUR_OF_DAY 19 and MINUTE 30 and keeps its own day.
        Date date = DateFormatUtils.parseDate(time, "hh:mm a");

        Calendar alarmDate = Calendar.getInstance();
        if (date != null) {
            alarmDate.setTime(date);
        }
        // The input calendar is changed in place and then returned, and its date fields are kept.
        input.set(Calendar.MILLISECOND, 0);
        input.set(Calendar.SECOND, 0);
        input.set(Calendar.MINUTE, alarmDate.get(Calendar.MINUTE));
        input.set(Calendar.HOUR_OF_DAY, alarmDate.get(Calendar.HOUR_OF_DAY));
        return input;
    }

    public void cancelNotification(final Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // AlarmService uses the same shared id for its foreground notification, so this removes
        // the ringing alarm's notification.
        notificationManager.cancel(AlarmReceiver.notificationId);

    }

    public final void stopAlarmService(final Context context, String alarmId) {
        // Stopping the service runs AlarmService.onDestroy, which cancels its timer, stops and
        // releases the player and posts the stop event.
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("ON_OFF", "com.brivonor.alarm.utils.Constant.OFF_INTENT");
        serviceIntent.putExtra("alarmId", alarmId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.stopService(serviceIntent);
        } else {
            context.stopService(serviceIntent);
        }
    }

    /**
     * Adds the alarm's snooze time to alarmTime and schedules it. If no alarm has this local id,
     * or its snooze is Off (0), nothing is scheduled.
     */
    public void snoozeAlarm(String localAlarmId, long alarmTime) {
        // The Realm opened here is closed on both exits, including the early return.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<AlarmData> query = realm.where(AlarmData.class);
        query.equalTo("localAlarmId", localAlarmId);
        AlarmData alarmData = query.findFirst();
        if (alarmData != null)
            alarmTime += alarmData.getSnoozeTime();
        if (alarmData != null && alarmData.getSnoozeTime() > 0) {
            if (alarmData.getAlarmType().equals(AlarmType.Habit.toString())) {
                if (alarmData.getHabitData().getHabitType() == 2) {
                    Calendar calendarEndTime = Calendar.getInstance(Locale.US);
                    final String timeOfDay = alarmData.getHabitData().getEndTime();
                    // The end time is put on today's date. For example, with an end time of 09:00
                    // PM, a snoozed time later than 21:00 today schedules nothing.
                    calendarEndTime = applyTimeOfDay(timeOfDay, calendarEndTime);
                    // Habits of this type are not snoozed past their end time.
                    if (alarmTime > calendarEndTime.getTimeInMillis()) {
                        realm.close();
                        return;
                    }
                }
            }
            // A copy is needed because alarmTime was reassigned, and the lambda can capture only
            // effectively final locals.
            long finalAlarmTime = alarmTime;
            realm.executeTransaction(transactionRealm -> new AlarmUtils().scheduleAlarm(finalAlarmTime, localAlarmId));
        }
        realm.close();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String intentAction = intent.getStringExtra("action");
        String alarmId = intent.getStringExtra("alarmId");
        if (intentAction != null) {
            switch (intentAction) {
                case "snooze":
                    // When the alarmTime extra is missing, the snooze counts from the current
                    // time.
                    snoozeAlarm(alarmId, intent.getLongExtra("alarmTime", System.currentTimeMillis()));
                    cancelNotification(context);
                    stopAlarmService(context, alarmId);
                    break;
                case "autoSnooze":
                    // AlarmService sends this when its one-minute timer ends while the sound still
                    // plays, and it is handled like snooze.
                    snoozeAlarm(alarmId, intent.getLongExtra("alarmTime", System.currentTimeMillis()));
                    cancelNotification(context);
                    stopAlarmService(context, alarmId);
                    break;
                case "dismiss":
                    // Nothing is rescheduled here, because the next occurrence was already
                    // scheduled when AlarmService built the notification.
                    cancelNotification(context);
                    stopAlarmService(context, alarmId);
                    break;
                case "Call":
                    String phoneNumber = intent.getStringExtra("number");
                    // ACTION_DIAL only fills in the number. NEW_TASK is needed to start an
                    // activity from a receiver's context.
                    Intent intentCall = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNumber));
                    intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentCall);
                    cancelNotification(context);
                    stopAlarmService(context, alarmId);
                    break;
            }
        }
        // This is sent after every intent, even one with no action, so the notification shade
        // closes.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
