/*
 * Adds nothing to AlarmAdapter. Its one constructor passes the context and the Realm results
 * straight to the superclass, so the rows, their binding and the item count all come from
 * AlarmAdapter.
 */
package app.core.alarm.adapters.recycler;

import android.content.Context;

import com.brivonor.alarm.models.responses.AlarmData;

import app.core.alarm.adapters.alarms.AlarmAdapter;

import io.realm.RealmResults;

/**
 * Lists memory alarms in memory rows (name, date and age, days left, photo, on/off switch, Edit and
 * Delete); the month headers come from the list's HeaderItemDecoration.
 */
public class MemoriesAdapter extends AlarmAdapter {
    public MemoriesAdapter(Context context, RealmResults<AlarmData> alarms) {
        super(context, alarms);
    }
}
