package com.brivonor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.utils.AlarmUtils;

import g.b.i0;
import g.b.x;

import io.realm.RealmQuery;

import k.a.a;

/**
 * After boot, every active alarm is registered again by its local id.
 */
public class AlarmBootReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        a.b("onReceive called:-> ");
        // Other actions are ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            a.b("onReceive called:-> "+intent.getAction());
            x realm = x.A();
            RealmQuery<AlarmData> query = realm.c(AlarmData.class);
            query.a("isActive", true);
            i0<AlarmData> alarmDataRealmList = query.e();
            // All reschedules run inside one transaction callback.
            realm.a(transactionRealm -> {
                if (alarmDataRealmList != null)
                    for (AlarmData alarmData : alarmDataRealmList) {
                        new AlarmUtils().rescheduleAlarm(alarmData.getLocalAlarmId());
                    }
            });
            realm.close();
            a.b("All Alarms Rescheduled Successfully");

        }
    }
}
