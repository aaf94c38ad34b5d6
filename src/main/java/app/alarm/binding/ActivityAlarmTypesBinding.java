/*
 * Declares the activity field and the abstract setter that a concrete binding fills in. The field
 * stays null until setActivity is called, and the concrete binding ignores clicks that arrive
 * before then.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.AlarmTypesActivity;

/**
 * Base for the alarm type chooser. Each type row sends its click to the activity set through
 * setActivity.
 */
public abstract class ActivityAlarmTypesBinding extends ViewDataBinding {
    public AlarmTypesActivity activity;

    public ActivityAlarmTypesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActivity(AlarmTypesActivity activity);
}
