/*
 * Wires the general-alarm screen in both directions. executeBindings copies activity.alarmLabel,
 * snoozeText, alarmSound and alarmTime into edtLabel, txtSnooze, txtSound and txtTime. The four
 * InverseBindingListeners copy each view's text back into the same field whenever it changes.
 * setActivity and invalidateAll only raise dirty bits and request a rebind, and the view work
 * waits for executeBindings, which also runs the included toolbar binding. Four ClickListeners
 * with ids 1 to 4 send taps to handleClick, which passes the tapped view to the activity's
 * onClick.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;
import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;

import app.alarm.generated.callback.ClickListener;

/**
 * Binds four String fields of CreateGeneralAlarmActivity to four views in both directions and
 * sends clicks on four views to the activity's onClick.
 */
public class ActivityCreateGeneralAlarmBindingImpl extends ActivityCreateGeneralAlarmBinding implements ClickListener.ClickHandler {



    /**
     * Describes the one included layout, and mapBindings reads it in the first constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for the views that are found without tags; the static block fills it.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout from slot 0, which is not passed to the base constructor.
     */
    public final android.widget.LinearLayout mboundView0;
    /**
     * The four callbacks differ only in their id, attached in executeBindings as 1 to txtTime, 2
     * to llSound, 3 to llSnooze and 4 to txtAddAlarm.
     */
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Starting at -1L sets every bit, so the object counts as pending until the first executeBindings() clears
     * it. Only 0x2 (set by setActivity) and 0x4 (set by invalidateAll) are tested.
     */
    public long mDirtyFlags = -1L;
    /**
     * Copies edtLabel's text into activity.alarmLabel. Nothing is written while no activity is
     * set.
     */
    public androidx.databinding.InverseBindingListener labelWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.alarmLabel
            String activityAlarmLabel = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityCreateGeneralAlarmBindingImpl.this.edtLabel);
            // The activity is read into a local once, so a concurrent setActivity cannot swap it
            // between the null check and the write.
            CreateGeneralAlarmActivity activity = ActivityCreateGeneralAlarmBindingImpl.this.activity;


            // With no activity the typed text is dropped, not queued, and the next bind with an
            // activity replaces it in the view.
            if (activity != null) {
                // Set activity.alarmLabel
                activity.alarmLabel = activityAlarmLabel;
            }
        }
    };

    /**
     * Copies txtSnooze's text into activity.snoozeText. executeBindings() uses the same
     * pairing in the other direction.
     */
    public androidx.databinding.InverseBindingListener snoozeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String activitySnoozeText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityCreateGeneralAlarmBindingImpl.this.txtSnooze);
            CreateGeneralAlarmActivity activity = ActivityCreateGeneralAlarmBindingImpl.this.activity;
            // Same null guard as labelWatcher, so snooze text that changes before setActivity is
            // called is not stored.
            if (activity != null) {
                activity.snoozeText = activitySnoozeText;
            }
        }
    };

    /**
     * Copies txtSound's text into activity.alarmSound, the field executeBindings() shows in txtSound.
     */
    public androidx.databinding.InverseBindingListener soundWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String activityAlarmSound = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityCreateGeneralAlarmBindingImpl.this.txtSound);
            CreateGeneralAlarmActivity activity = ActivityCreateGeneralAlarmBindingImpl.this.activity;
            if (activity != null) {
                activity.alarmSound = activityAlarmSound;
            }
        }
    };

    /**
     * Copies txtTime's text into activity.alarmTime, the field executeBindings() shows in txtTime.
     */
    public androidx.databinding.InverseBindingListener timeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String activityAlarmTime = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityCreateGeneralAlarmBindingImpl.this.txtTime);
            CreateGeneralAlarmActivity activity = ActivityCreateGeneralAlarmBindingImpl.this.activity;
            if (activity != null) {
                activity.alarmTime = activityAlarmTime;
            }
        }
    };

    public ActivityCreateGeneralAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array; the other constructor reads indices 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityCreateGeneralAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the ActivityCreateGeneralAlarmBinding constructor. Index 8 is the
        // included toolbar and index 0 is the root layout, which is kept below.
        super(bindingComponent, root, 1
                , (com.brivonor.base.widget.DEditText) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (app.alarm.binding.ToolbarBinding) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TableLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[7]
                , (com.brivonor.base.widget.DTextView) bindings[5]
                , (com.brivonor.base.widget.DTextView) bindings[3]
                , (com.brivonor.base.widget.DTextView) bindings[1]
                , (com.brivonor.base.widget.CustomViewPager) bindings[12]
        );




        // Clears the tags mapBindings used to find these views; from here on they are reached
        // through the fields.
        this.edtLabel.setTag(null);
        this.llSnooze.setTag(null);
        this.llSound.setTag(null);
        // Slot 0 is cast and kept here because the base constructor takes no root-layout
        // parameter.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAddAlarm.setTag(null);


        this.txtSnooze.setTag(null);
        this.txtSound.setTag(null);
        this.txtTime.setTag(null);
        // setRootTag links root to this binding, so the binding can later be looked up from its
        // root view.
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        // The order of creation does not matter; only the id passed in decides which case
        // handleClick takes.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings() both fills the views and attaches the listeners and
        // watchers.
        invalidateAll();
    }

    static {
        // Size 13 matches the bindings array. The "toolbar" layout is included under index 0 and
        // lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{8}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 12 are views with ids but no expressions.
        sViewsWithIds.put(R.id.llDays, 9);
        sViewsWithIds.put(R.id.llDaysView, 10);
        sViewsWithIds.put(R.id.imgSnooze, 11);
        sViewsWithIds.put(R.id.vpAdView, 12);
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String alarmSnoozeStr = null;
        String alarmLabelStr = null;
        String alarmTimeStr = null;
        // The activity is copied to a local, so the four reads below all come from one object even
        // if setActivity runs meanwhile.
        CreateGeneralAlarmActivity activity = this.activity;
        String alarmSoundStr = null;
        // 6 is 0x2 | 0x4: a new activity or a full refresh. With no activity all four strings stay
        // null, and null is written to the views.
        if ((dirtyFlags & 6) != 0) {



            if (activity != null) {
                // read activity.snoozeText
                alarmSnoozeStr = activity.snoozeText;
                // read activity.alarmLabel
                alarmLabelStr = activity.alarmLabel;
                // read activity.alarmTime
                alarmTimeStr = activity.alarmTime;
                // read activity.alarmSound
                alarmSoundStr = activity.alarmSound;
            }
        }
        // The mask is tested twice, once for the reads above and once for the writes here. For
        // example, flags of 0x2 after setActivity take both branches but skip the 0x4 block below.
        if ((dirtyFlags & 6) != 0) {

            // edtLabel uses TextView.setText directly rather than TextViewBindingAdapter.setText,
            // so it lacks the adapter's skip-when-unchanged check. Once labelWatcher is attached,
            // each such write fires it and the text is copied straight back into alarmLabel.
            this.edtLabel.setText(alarmLabelStr);
            // The adapter leaves the view alone when the new text equals the old, so an unchanged
            // field does not fire the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSnooze, alarmSnoozeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSound, alarmSoundStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, alarmTimeStr);
        }
        // 0x4 alone: listeners and watchers are attached once per invalidateAll(), not on every setActivity.
        if ((dirtyFlags & 4) != 0) {

            // Nulls for the before, on and after callbacks leave only the inverse listener. The
            // adapter replaces any watcher it set earlier, so repeated invalidateAll calls do not
            // stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLabel, null, null, null, labelWatcher);
            this.llSnooze.setOnClickListener(mCallback3);
            this.llSound.setOnClickListener(mCallback2);
            this.txtAddAlarm.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtSnooze, null, null, null, snoozeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtSound, null, null, null, soundWatcher);
            this.txtTime.setOnClickListener(mCallback1);
            // txtTime gets both a click listener (id 1) and a text watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtTime, null, null, null, timeWatcher);
        }
        // Runs the toolbar's pending bindings on every pass, whatever this object's own flags are.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x2 is dropped. That does no harm,
            // because the 6 mask in executeBindings() also matches 0x4.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full refresh here also refreshes the included
        // layout.
        toolbarBinding.invalidateAll();
        // requestRebind schedules executeBindings rather than running it now, so several
        // setActivity or invalidateAll calls made before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this object has flags or the included toolbar reports pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, because the toolbar binding keeps its own flags.
        if (this.toolbarBinding.hasPendingBindings())
            return true;
        return false;
    }



    @Override
    public final void handleClick(int sourceId, View callbackView) {
        // All four ids do the same thing. An id outside 1 to 4 does nothing.
        switch (sourceId) {
            // Id 4 comes from txtAddAlarm.
            case 4: {
                com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity activity = this.activity;
                // localize variables for thread safety
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClick(callbackView);
                }
                break;
            }
            // Id 2 comes from llSound.
            case 2: {
                com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity activity = this.activity;
                // localize variables for thread safety
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClick(callbackView);
                }
                break;
            }
            // Id 3 comes from llSnooze.
            case 3: {
                com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity activity = this.activity;
                // localize variables for thread safety
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClick(callbackView);
                }
                break;
            }
            // Id 1 comes from txtTime.
            case 1: {
                com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity activity = this.activity;
                // localize variables for thread safety
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClick(callbackView);
                }
                break;
            }
        }
    }
    @Override
    public void setActivity(com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity activity) {
        // The field is stored before the flag is raised, so the next executeBindings() reads the new activity.
        this.activity = activity;
        synchronized (this) {
            // 0x2 makes the next executeBindings() re-read all four strings without attaching the listeners
            // again.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that property id 1 changed, before the rebind
        // is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
