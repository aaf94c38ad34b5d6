/*
 * After the device finishes booting, schedules each alarm stored as active again. It calls
 * rescheduleAlarm with each alarm's local id, all inside one Realm write transaction.
 */
package com.brivonor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.utils.AlarmUtils;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import timber.log.Timber;

public class AlarmBootReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("onReceive called:-> ");
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Timber.d("onReceive called:-> "+intent.getAction());
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<AlarmData> query = realm.where(AlarmData.class);
            query.equalTo("isActive", true);
            RealmResults<AlarmData> alarmDataRealmList = query.findAll();
            realm.executeTransaction(transactionRealm -> {
                if (alarmDataRealmList != null)
                    for (AlarmData alarmData : alarmDataRealmList) {
                        new AlarmUtils().rescheduleAlarm(alarmData.getLocalAlarmId());
                    }
            });
            // The Realm is closed only after the transaction, since the query results belong to
            // it.
            realm.close();
            Timber.d("All Alarms Rescheduled Successfully");

        }
    }
}
