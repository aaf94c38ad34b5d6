/*
 * Takes the root and eight tagged rows from mapBindings, clears their tags and keeps the rows in
 * typeRows. invalidateAll sets bit 0x2, and the next executeBindings attaches one shared
 * ClickListener to every row. setActivity sets only 0x1, which executeBindings does not test, so
 * swapping the activity needs no rewiring. handleClick passes the tapped row to the current
 * activity, which must tell the rows apart by view.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivonor.alarm.ui.activities.AlarmTypesActivity;

import app.alarm.generated.callback.ClickListener;

/**
 * Binds activity_alarm_types: slot 0 the root, 1 to 8 the type rows (found by tag), all wired to
 * the activity's onClick. Bit 0x1 marks a new activity, 0x2 the full bind that attaches the click
 * listener.
 */
public class ActivityAlarmTypesBindingImpl extends ActivityAlarmTypesBinding implements ClickListener.ClickHandler {
    public final View[] typeRows = new View[8];
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public ActivityAlarmTypesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots hold the root plus eight rows. Both lookup tables are null because every view is
        // found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    public ActivityAlarmTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Slot i + 1 fills typeRows[i], so slot 1 becomes row 0 and slot 8 becomes row 7.
        for (int i = 0; i < typeRows.length; i++) {
            typeRows[i] = (View) bindings[i + 1];
            typeRows[i].setTag(null);
        }
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setActivity(AlarmTypesActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a bit set during this pass waits for the
            // next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            for (View row : typeRows) {
                row.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        AlarmTypesActivity activity = this.activity;
        if (activity != null) {
            activity.onClick(view);
        }
    }
}
