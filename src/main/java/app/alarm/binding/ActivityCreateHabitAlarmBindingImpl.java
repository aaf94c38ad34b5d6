/*
 * Keeps the habit-alarm screen's views and a CreateHabitAlarmActivity in step in both directions.
 * Construction resolves every view into a fixed slot array using the two static tables, then
 * invalidateAll marks a full pass. executeBindings later consumes the dirty bits and copies the
 * activity's strings into the text views; on a full pass only, it also attaches text watchers and
 * click listeners. Text edits flow back through the inverse listeners into the same activity
 * fields, and clicks flow through ClickListener ids into handleClick and on to activity.onClick.
 * setActivity, invalidateAll and executeBindings share dirtyFlags under this object's lock, and
 * the included toolbar and common-alarm bindings are invalidated, checked and executed together
 * with this one.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivonor.alarm.R;
import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;
import com.brivonor.base.widget.CustomViewPager;
import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

import app.alarm.generated.callback.ClickListener;

/**
 * Binds the habit-alarm screen to CreateHabitAlarmActivity. Five text views show five activity
 * string fields and write edits back to them. Eleven click targets all forward to the activity's
 * onClick.
 */
public class ActivityCreateHabitAlarmBindingImpl extends ActivityCreateHabitAlarmBinding
        implements ClickListener.ClickHandler {
    /**
     * Include table that mapBindings reads. It records which parent slot holds which included
     * layout and the slot where that layout's binding lands.
     */
    public static final ViewDataBinding.IncludedLayouts sBindingInfo;
    /**
     * Maps view ids to slot numbers for views that are needed only as references; mapBindings
     * places each such view at its slot.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The slot-1 view, which sBindingInfo names as the parent of the include_alarm_common layout;
     * only its tag is touched in this class.
     */
    public final LinearLayout containerLayout;
    /**
     * The slot-0 root view, which hosts the toolbar include.
     */
    public final LinearLayout mainLayout;
    /**
     * First of eleven click listeners, each built with its own id from 1 to 11 and calling back
     * into handleClick. They are created once and reused on every full pass.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    /**
     * Pending-work bits guarded by synchronized(this): 0x4 marks a new activity and 0x8 a full
     * rebind. Zero means there is nothing to do, which hasPendingBindings reports as false for
     * this binding's own part.
     */
    public long dirtyFlags;

    static {
        // 34 slots, matching the count passed to mapBindings below; every array index the
        // constructor reads must be under 34.
        sBindingInfo = new ViewDataBinding.IncludedLayouts(34);
        // The root view (index 0) includes the toolbar layout, and its binding goes into slot 18.
        sBindingInfo.setIncludes(0, new String[]{"toolbar"}, new int[]{18}, new int[]{R.layout.toolbar});
        // View index 1 includes the common alarm layout, and its binding goes into slot 19.
        sBindingInfo.setIncludes(1, new String[]{"include_alarm_common"}, new int[]{19}, new int[]{R.layout.include_alarm_common});
        // Views that have ids but no bound expressions are placed in slots 20 to 33 so the
        // constructor can cast them.
        sViewsWithIds = new SparseIntArray();
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.txtCategory, 20);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.imgCategory, 21);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.llContactMain, 22);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.llMedicineMain, 23);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.llManualContainer, 24);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.imgTime, 25);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.txtTime, 26);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.llSelectedTimeContainer, 27);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.llSmartContainer, 28);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.imgStartTime, 29);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.imgEndTime, 30);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.txtIntervalTime, 31);
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.imgIntervalTime, 32);
        // vpAdView takes slot 33, the last index a 34-slot array allows. Adding an entry here
        // needs the size raised both in the IncludedLayouts constructor and in the mapBindings
        // call.
        ActivityCreateHabitAlarmBindingImpl.sViewsWithIds.put(R.id.vpAdView, 33);
    }

    /**
     * Write-back for medicineEdit: each text change copies the text into activity.medicineName, the
     * same field executeBindings shows in it. With no activity set, the edit is dropped.
     */
    public InverseBindingListener medicineNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateHabitAlarmBindingImpl.this.medicineEdit);
            // activity is read when the change fires, not captured when the listener was made, so
            // after setActivity the edits go to the new activity.
            final CreateHabitAlarmActivity activity = ActivityCreateHabitAlarmBindingImpl.this.activity;
            if (activity != null) {
                // This write sets no dirty bit and requests no rebind, so an edit does not trigger
                // a pass that rewrites the same view.
                activity.medicineName = value;
            }
        }
    };

    /**
     * Copies contactText's text into activity.contactNumber, the field it displays.
     */
    public InverseBindingListener contactNumberInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateHabitAlarmBindingImpl.this.contactText);
            final CreateHabitAlarmActivity activity = ActivityCreateHabitAlarmBindingImpl.this.activity;
            // The null check means edits made before setActivity, or after it was given null, are
            // stored nowhere.
            if (activity != null) {
                activity.contactNumber = value;
            }
        }
    };

    /**
     * Copies doseText's text into activity.dose, the field it displays.
     */
    public InverseBindingListener doseInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateHabitAlarmBindingImpl.this.doseText);
            final CreateHabitAlarmActivity activity = ActivityCreateHabitAlarmBindingImpl.this.activity;
            if (activity != null) {
                // The view's string is stored as is; nothing in this binding trims or parses it,
                // so dose stays text.
                activity.dose = value;
            }
        }
    };

    /**
     * Copies endTimeText's text into activity.endTime, the field it displays.
     */
    public InverseBindingListener endTimeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateHabitAlarmBindingImpl.this.endTimeText);
            final CreateHabitAlarmActivity activity = ActivityCreateHabitAlarmBindingImpl.this.activity;
            if (activity != null) {
                // endTime is stored as the displayed text; no conversion to a time value happens
                // in this binding.
                activity.endTime = value;
            }
        }
    };

    /**
     * Copies startTimeText's text into activity.startTime, the field it displays.
     */
    public InverseBindingListener startTimeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateHabitAlarmBindingImpl.this.startTimeText);
            final CreateHabitAlarmActivity activity = ActivityCreateHabitAlarmBindingImpl.this.activity;
            if (activity != null) {
                // Same as endTime: the stored value is exactly the text startTimeText holds at the
                // moment of the change.
                activity.startTime = value;
            }
        }
    };

    /**
     * Inflation entry point: builds the slot array, then hands it to the constructor below.
     */
    public ActivityCreateHabitAlarmBindingImpl(final DataBindingComponent component, final View view) {
        // mapBindings walks the inflated view tree and fills a 34-slot array from the two tables
        // above.
        this(component, view, mapBindings(component, view, 34, ActivityCreateHabitAlarmBindingImpl.sBindingInfo, ActivityCreateHabitAlarmBindingImpl.sViewsWithIds));
    }

    /**
     * Receives the filled slot array. The casts must follow the base constructor's parameter
     * order; swapping two views of the same type still compiles but binds the wrong view.
     */
    public ActivityCreateHabitAlarmBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Each cast reads a fixed slot. Slot numbers must agree with sBindingInfo, sViewsWithIds
        // and the layout, or a cast fails or the wrong view is bound.
        super(component, view, 2, (DEditText)array[6], (ImageView)array[21], (ImageView)array[30], (ImageView)array[32], (ImageView)array[29], (ImageView)array[25], (ToolbarBinding)array[18], (LinearLayout)array[2], (IncludeAlarmCommonBinding)array[19], (LinearLayout)array[3], (LinearLayout)array[22], (LinearLayout)array[7], (LinearLayout)array[14], (LinearLayout)array[16], (LinearLayout)array[24], (LinearLayout)array[23], (LinearLayout)array[5], (LinearLayout)array[27], (LinearLayout)array[28], (LinearLayout)array[12], (LinearLayout)array[11], (DTextView)array[17], (DTextView)array[20], (DTextView)array[4], (DTextView)array[8], (DTextView)array[15], (DTextView)array[31], (DTextView)array[9], (DTextView)array[10], (DTextView)array[13], (DTextView)array[26], (CustomViewPager)array[33]);
        // All bits are set while constructing; invalidateAll at the end replaces this with 0x8.
        this.dirtyFlags = -1L;
        // Clears the layout tag that mapBindings used to locate this view.
        this.medicineEdit.setTag(null);
        // Slot 0 is the root that sBindingInfo gives the toolbar include; the base constructor
        // does not take it, so it is kept here.
        this.mainLayout = (LinearLayout)array[0];
        this.mainLayout.setTag(null);
        // Slot 1 hosts the common-alarm include; like the root, it is stored only in this class.
        this.containerLayout = (LinearLayout)array[1];
        this.containerLayout.setTag(null);
        // Only views that receive bound text or listeners have their tags cleared; the id-only
        // views in slots 20 to 33 are not touched here.
        this.categoryLayout.setTag(null);
        this.contactLayout.setTag(null);
        this.endTimeLayout.setTag(null);
        this.doseLayout.setTag(null);
        this.intervalTimeLayout.setTag(null);
        this.medicineNameLayout.setTag(null);
        this.startTimeLayout.setTag(null);
        this.timeLayout.setTag(null);
        this.contactText.setTag(null);
        this.addAlarmText.setTag(null);
        this.doseText.setTag(null);
        this.endTimeText.setTag(null);
        this.manualText.setTag(null);
        this.startTimeText.setTag(null);
        this.smartText.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        this.setRootTag(view);
        // Each listener's id is the case handleClick switches on. Which view gets which id is
        // decided in executeBindings.
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback4 = new ClickListener(this, 4);
        // Starts with a full rebind (0x8), which also attaches every listener.
        this.invalidateAll();
    }

    /**
     * Applies pending changes in one pass. With 0x4 set after setActivity, only the five texts are
     * rewritten. With 0x8 set after invalidateAll, the texts are rewritten and every watcher and
     * click listener is set again. With no bits set, nothing here changes and only the included
     * bindings run.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String medicineName;
        String endTime;
        String contactNumber;
        String startTime;
        String dose;
        // Flags are read and cleared under the lock. A change arriving during the pass sets new
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so every step of this pass uses the same activity.
        final CreateHabitAlarmActivity activity = this.activity;
        // 0x4 is set when the activity changes, 0x8 on a full rebind
        long activityDirty = dirtyFlags & 0xCL;
        // Text refreshes when the activity changed (0x4) or on a full rebind (0x8). With no
        // activity, every field becomes null and the views are cleared.
        if (activityDirty != 0L && activity != null) {
            medicineName = activity.medicineName;
            endTime = activity.endTime;
            contactNumber = activity.contactNumber;
            startTime = activity.startTime;
            dose = activity.dose;
        } else {
            dose = null;
            endTime = null;
            contactNumber = null;
            medicineName = (startTime = null);
        }
        // Each view shows the same field its inverse listener writes; for example, doseText
        // shows and stores dose. Keep these pairs matched.
        if (activityDirty != 0L) {
            // medicineEdit is written through its own setText, so each refresh replaces its
            // content and fires its watcher, which copies the same value back into medicineName.
            // The other four go through the adapter, which skips the write when the text is
            // unchanged.
            this.medicineEdit.setText(medicineName);
            TextViewBindingAdapter.setText(this.contactText, contactNumber);
            TextViewBindingAdapter.setText(this.doseText, dose);
            TextViewBindingAdapter.setText(this.endTimeText, endTime);
            TextViewBindingAdapter.setText(this.startTimeText, startTime);
        }
        // Listeners are attached only on a full rebind. They read activity when fired, so
        // setActivity needs no reattach.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // The three nulls leave the before, on and after callbacks unset, so the watcher only
            // forwards changes to the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.medicineEdit, null, null, null, this.medicineNameInverseListener);
            // Ids are not in view order: category 1, contact 2, medicine name 3, end time 4,
            // manual 5, smart 6, time 7, start time 8, dose 9, interval 10, add alarm 11.
            // handleClick treats every id the same, so the activity must tell clicks apart by the
            // view it receives.
            this.categoryLayout.setOnClickListener(this.mCallback1);
            this.contactLayout.setOnClickListener(this.mCallback2);
            this.endTimeLayout.setOnClickListener(this.mCallback4);
            this.doseLayout.setOnClickListener(this.mCallback9);
            this.intervalTimeLayout.setOnClickListener(this.mCallback10);
            this.medicineNameLayout.setOnClickListener(this.mCallback3);
            this.startTimeLayout.setOnClickListener(this.mCallback8);
            this.timeLayout.setOnClickListener(this.mCallback7);
            this.addAlarmText.setOnClickListener(this.mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.contactText, null, null, null, this.contactNumberInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.doseText, null, null, null, this.doseInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.endTimeText, null, null, null, this.endTimeInverseListener);
            this.manualText.setOnClickListener(this.mCallback5);
            this.smartText.setOnClickListener(this.mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.startTimeText, null, null, null, this.startTimeInverseListener);
        }
        // The included bindings run after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.commonAlarmBinding);
    }

    /**
     * Every case from 1 to 11 passes the clicked view to activity.onClick and returns. When
     * activity is null, or the id lies outside 1 to 11, the switch falls out and the click is
     * dropped without error.
     */
    @Override
    public final void handleClick(final int sourceId, final View view) {
        // Starts true, and a case sets it false when activity is null. Only one case runs per
        // call, so no earlier value carries over.
        boolean hasActivity = true;
        CreateHabitAlarmActivity activity = null;
        switch (sourceId) {
            case 1:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 2:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 3:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 4:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 5:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 6:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 7:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 8:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 9:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 10:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
            case 11:
                activity = this.activity;
                if (activity == null) {
                    hasActivity = false;
                }
                if (hasActivity) {
                    activity.onClick(view);
                    return;
                }
                break;
        }
    }

    /**
     * Reports work if this binding has any dirty bit or if either included binding does. Only this
     * binding's own flags are read under the lock; the included bindings are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.commonAlarmBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x8 rather than ORing it, so a pending 0x4 is replaced; nothing is lost, because a
     * full pass also rewrites the texts. Both included bindings are invalidated before the single
     * rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.toolbar.invalidateAll();
        this.commonAlarmBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * The field is assigned before the bit is set, so the pass this call schedules reads the new
     * activity. ORing 0x4 keeps a pending full rebind. notifyPropertyChanged(1) informs this
     * binding's property-change listeners, and requestRebind schedules executeBindings. Passing
     * null clears the five texts on that pass.
     */
    @Override
    public void setActivity(final CreateHabitAlarmActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
