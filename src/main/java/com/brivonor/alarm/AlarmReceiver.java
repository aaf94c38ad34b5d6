/*
 * Runs when a scheduled alarm goes off. It stops any running AlarmService, then starts it again
 * with ADD_INTENT, the alarm's id and title, and the current time cut to the whole minute.
 * AlarmService later sends that time on when it auto-snoozes.
 */
package com.brivonor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import timber.log.Timber;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Shared id of the alarm notification, used by AlarmService for startForeground and by
     * ActionReceiver to cancel it.
     */
    public static int notificationId = 1;

    public final void stopAlarmService(final Context context, String alarmId) {
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("ON_OFF", "com.brivonor.alarm.utils.Constant.OFF_INTENT");
        serviceIntent.putExtra("AlarmId", alarmId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.stopService(serviceIntent);
        } else {
            context.stopService(serviceIntent);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("Alarm fire");


        String alarmId = intent.getStringExtra("alarmId");
        String alarmTitle = intent.getStringExtra("alarmTitle");
        // Stopping first ends a ringing left from an earlier alarm before this one starts.
        stopAlarmService(context, alarmId);
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("alarmId", alarmId);
        serviceIntent.putExtra("alarmTitle", alarmTitle);
        serviceIntent.putExtra("ON_OFF", "com.brivonor.alarm.utils.Constant.ADD_INTENT");
        Calendar calendar = Calendar.getInstance();
        // An alarm firing at 7:30:42.118 sends 7:30:00.000.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        serviceIntent.putExtra("alarmTime", calendar.getTimeInMillis());
        // From Android O a background start must use startForegroundService, and the service must
        // then call startForeground. AlarmService does this on both of its ADD_INTENT paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }

    }
}
