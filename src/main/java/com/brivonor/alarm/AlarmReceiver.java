package com.brivonor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import timber.log.Timber;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * One fixed id for every alarm, so ActionReceiver can cancel without knowing which alarm
     * fired.
     */
    public static int notificationId = 1;

    public final void stopAlarmService(final Context context, String alarmId) {
        Intent xIntent = new Intent(context, AlarmService.class);
        xIntent.putExtra("ON_OFF", "com.brivonor.alarm.utils.Constant.OFF_INTENT");
        xIntent.putExtra("AlarmId", alarmId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.stopService(xIntent);
        } else {
            context.stopService(xIntent);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("Alarm fire");


        String alarmId = intent.getStringExtra("alarmId");
        String alarmTitle = intent.getStringExtra("alarmTitle");
        // Stopping first destroys any ringing instance, so a new alarm replaces the old sound and
        // timer rather than running beside them.
        stopAlarmService(context, alarmId);
        Intent xIntent = new Intent(context, AlarmService.class);
        xIntent.putExtra("alarmId", alarmId);
        xIntent.putExtra("alarmTitle", alarmTitle);
        xIntent.putExtra("ON_OFF", "com.brivonor.alarm.utils.Constant.ADD_INTENT");
        // Seconds and millis are cleared, so alarmTime is the firing minute, and snoozes are added
        // to it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        xIntent.putExtra("alarmTime", calendar.getTimeInMillis());
        // From Android O the service must be started as foreground, and it then has to call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(xIntent);
        } else {
            context.startService(xIntent);
        }

    }
}
