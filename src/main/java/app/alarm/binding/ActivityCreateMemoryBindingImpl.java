/*
 * Keeps the create-memory screen's views and a CreateMemoryActivity in step. Construction turns
 * the inflated tree into a 17-slot array, stores the views through the base constructor and
 * requests a full pass. executeBindings then copies seven activity fields into the views, handing
 * the image url to the photo loader, and on a full pass also attaches watchers and click
 * listeners. Watchers copy six text fields back into the activity, and clicks reach
 * activity.onClick through handleClick. setActivity, invalidateAll and executeBindings share
 * dirtyFlags under this object's lock, and the included toolbar binding is invalidated, checked
 * and executed alongside this one.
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
import com.brivonor.alarm.ui.activities.CreateMemoryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

import app.alarm.generated.callback.ClickListener;
import app.ui2.BaseActivity;

/**
 * Binds the create-memory screen to CreateMemoryActivity. Six text views show six activity fields
 * and write edits back to them. The photo is loaded from imageUrl, and eight click targets forward
 * to onClick.
 */
public class ActivityCreateMemoryBindingImpl extends ActivityCreateMemoryBinding
        implements ClickListener.ClickHandler {
    /**
     * Include table for mapBindings: the root in slot 0 includes the toolbar layout, whose binding
     * lands in slot 11.
     */
    public static final ViewDataBinding.IncludedLayouts sBindingInfo;
    /**
     * Id-to-slot map for views needed only as references; these views get no bound text or
     * listeners here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root view; the base constructor does not take it, so it is kept here.
     */
    public final LinearLayout rootLayout;
    /**
     * First of eight click listeners with ids 1 to 8, created once and reused on every full pass.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    /**
     * Pending-work bits guarded by synchronized(this): 0x2 marks a new activity and 0x4 a full
     * rebind. These sit one position lower than on the habit screen, so masks must not be copied
     * between the two classes.
     */
    public long dirtyFlags;

    static {
        // 17 slots, matching the mapBindings count below; the toolbar is included under the root
        // at slot 11.
        sBindingInfo = new ViewDataBinding.IncludedLayouts(17);
        sBindingInfo.setIncludes(0, new String[]{"toolbar"}, new int[]{11}, new int[]{R.layout.toolbar});
        // Views that have ids but no bound expressions take slots 12 to 16.
        sViewsWithIds = new SparseIntArray();
        ActivityCreateMemoryBindingImpl.sViewsWithIds.put(R.id.llBirthDate, 12);
        ActivityCreateMemoryBindingImpl.sViewsWithIds.put(R.id.llAnniversary, 13);
        ActivityCreateMemoryBindingImpl.sViewsWithIds.put(R.id.imgTime, 14);
        ActivityCreateMemoryBindingImpl.sViewsWithIds.put(R.id.txtRemindBefore, 15);
        // Slot 16 is the last index a 17-slot array allows; adding a view means raising 17 in both
        // the IncludedLayouts constructor and mapBindings.
        ActivityCreateMemoryBindingImpl.sViewsWithIds.put(R.id.imgRemindBefore, 16);
    }

    /**
     * Copies nameEdit's text into activity.alarmName on each change; the edit is dropped while no
     * activity is set.
     */
    public InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Both the text and the activity are read when the change fires, so edits follow
            // whichever activity is current.
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.nameEdit);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            if (activity != null) {
                // Storing the value neither sets a dirty bit nor requests a rebind, so nameEdit is
                // not rewritten by its own edit.
                activity.alarmName = value;
            }
        }
    };

    /**
     * anniversaryDateText writes activity.anniversaryDayAndMonth, the same field executeBindings shows
     * in it.
     */
    public InverseBindingListener anniversaryDayAndMonthInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.anniversaryDateText);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            // With no activity, the new text is dropped and kept nowhere else.
            if (activity != null) {
                activity.anniversaryDayAndMonth = value;
            }
        }
    };

    /**
     * anniversaryYearText writes activity.anniversaryYear, the field it displays.
     */
    public InverseBindingListener anniversaryYearInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.anniversaryYearText);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            // The year is stored as the displayed string; no number conversion happens in this
            // binding.
            if (activity != null) {
                activity.anniversaryYear = value;
            }
        }
    };

    /**
     * birthDateText writes activity.birthDayAndMonth, the field it displays.
     */
    public InverseBindingListener birthDayAndMonthInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.birthDateText);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            if (activity != null) {
                activity.birthDayAndMonth = value;
            }
        }
    };

    /**
     * timeText writes activity.alarmTime, the field it displays.
     */
    public InverseBindingListener alarmTimeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.timeText);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            if (activity != null) {
                activity.alarmTime = value;
            }
        }
    };

    /**
     * birthYearText writes activity.birthYear, the field it displays.
     */
    public InverseBindingListener birthYearInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(ActivityCreateMemoryBindingImpl.this.birthYearText);
            final CreateMemoryActivity activity = ActivityCreateMemoryBindingImpl.this.activity;
            if (activity != null) {
                activity.birthYear = value;
            }
        }
    };

    /**
     * Inflation entry point: builds the 17-slot array and passes it on.
     */
    public ActivityCreateMemoryBindingImpl(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 17, ActivityCreateMemoryBindingImpl.sBindingInfo, ActivityCreateMemoryBindingImpl.sViewsWithIds));
    }

    /**
     * Receives the filled slot array. The casts must follow the base constructor's parameter
     * order, since a swap between two views of one type still compiles.
     */
    public ActivityCreateMemoryBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Slot 11 is the toolbar binding. These fixed slot numbers must match the tables above and
        // the layout.
        super(component, view, 1, (DEditText)array[2], (RoundedImageView)array[1], (ImageView)array[16], (ImageView)array[14], (ToolbarBinding)array[11], (LinearLayout)array[7], (LinearLayout)array[13], (LinearLayout)array[12], (LinearLayout)array[9], (DTextView)array[10], (DTextView)array[5], (DTextView)array[6], (DTextView)array[3], (DTextView)array[15], (DTextView)array[8], (DTextView)array[4]);
        // All bits are set during construction; invalidateAll below narrows this to 0x4.
        this.dirtyFlags = -1L;
        // Tags are cleared only on views that get bound text, an image or a listener.
        // remindBeforeText, birthDateLayout, anniversaryLayout and the two icons are not touched.
        this.birthYearText.setTag(null);
        this.anniversaryYearText.setTag(null);
        this.anniversaryDateText.setTag(null);
        this.timeText.setTag(null);
        this.timeLayout.setTag(null);
        this.nameEdit.setTag(null);
        this.photoImage.setTag(null);
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag(null);
        this.birthDateText.setTag(null);
        this.remindBeforeLayout.setTag(null);
        this.addAlarmText.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        this.setRootTag(view);
        // Ids 1 to 8 are the cases handleClick switches on.
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        // Sets the flags to 0x4 and requests the first pass, which fills the views and attaches
        // every listener.
        this.invalidateAll();
    }

    /**
     * One binding pass. After setActivity (0x2), the seven values are pushed to the views. After
     * invalidateAll (0x4), they are pushed and every watcher and click listener is set again. With
     * no bits set, only the toolbar binding runs.
     */
    @Override
    public void executeBindings() {
        String anniversaryDayAndMonth;
        String imageUrl;
        String birthDayAndMonth;
        String alarmName;
        String birthYear;
        String alarmTime;
        String anniversaryYear;
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change made during the pass schedules a
        // new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass uses one activity.
        final CreateMemoryActivity activity = this.activity;
        // 0x2 is set when the activity changes, 0x4 on a full rebind
        long activityDirty = dirtyFlags & 0x6L;
        // Fields refresh on an activity change (0x2) or a full rebind (0x4). Without an activity,
        // all seven become null and the views are cleared.
        if (activityDirty != 0L && activity != null) {
            anniversaryDayAndMonth = activity.anniversaryDayAndMonth;
            imageUrl = activity.imageUrl;
            birthDayAndMonth = activity.birthDayAndMonth;
            alarmName = activity.alarmName;
            birthYear = activity.birthYear;
            alarmTime = activity.alarmTime;
            anniversaryYear = activity.anniversaryYear;
        } else {
            anniversaryYear = null;
            alarmTime = null;
            birthYear = null;
            alarmName = null;
            imageUrl = null;
            birthDayAndMonth = null;
            anniversaryDayAndMonth = null;
        }
        if (activityDirty != 0L) {
            // nameEdit is set directly, so each refresh replaces its text and fires its watcher,
            // which stores the same value back in alarmName; the adapter calls below skip
            // unchanged text.
            this.nameEdit.setText(alarmName);
            // imageUrl is display-only; only the six text fields are written back.
            BaseActivity.loadImage(this.photoImage, imageUrl);
            TextViewBindingAdapter.setText(this.anniversaryDateText, anniversaryDayAndMonth);
            TextViewBindingAdapter.setText(this.anniversaryYearText, anniversaryYear);
            TextViewBindingAdapter.setText(this.birthDateText, birthDayAndMonth);
            TextViewBindingAdapter.setText(this.timeText, alarmTime);
            TextViewBindingAdapter.setText(this.birthYearText, birthYear);
        }
        // Listeners are attached only on a full rebind; they look up activity when fired.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // The null arguments leave the before, on and after callbacks unset; only the inverse
            // listener sees changes.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.nameInverseListener);
            // Click ids: photo 1, birth date 2, birth year 3, anniversary date 4, anniversary year
            // 5, time layout 6, remind-before layout 7, add alarm 8.
            this.photoImage.setOnClickListener(this.mCallback1);
            this.timeLayout.setOnClickListener(this.mCallback6);
            this.remindBeforeLayout.setOnClickListener(this.mCallback7);
            this.addAlarmText.setOnClickListener(this.mCallback8);
            // The two anniversary texts and the two birth texts get both a click listener and a
            // watcher. Clicks go to onClick, and whatever text these views later show is copied
            // back into the activity.
            this.anniversaryDateText.setOnClickListener(this.mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.anniversaryDateText, null, null, null, this.anniversaryDayAndMonthInverseListener);
            this.anniversaryYearText.setOnClickListener(this.mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.anniversaryYearText, null, null, null, this.anniversaryYearInverseListener);
            this.birthDateText.setOnClickListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.birthDateText, null, null, null, this.birthDayAndMonthInverseListener);
            // timeText gets a watcher but no click listener; of the time views, only timeLayout is
            // clickable here.
            TextViewBindingAdapter.setTextWatcher(this.timeText, null, null, null, this.alarmTimeInverseListener);
            this.birthYearText.setOnClickListener(this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.birthYearText, null, null, null, this.birthYearInverseListener);
        }
        // The toolbar binding runs after this binding's own views, on every pass, even when none
        // of this binding's own bits was set.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Ids 1 to 8 all pass the clicked view to activity.onClick and return, so the activity must
     * tell sources apart by the view. A null activity, or any other id, drops the click without
     * error.
     */
    @Override
    public final void handleClick(final int sourceId, final View view) {
        boolean hasActivity = true;
        CreateMemoryActivity activity = null;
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
        }
    }

    /**
     * True if this binding's own flags are non-zero or the toolbar binding has pending work; only
     * the own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4, which replaces a pending 0x2 that a full pass covers anyway. The toolbar is
     * invalidated before the single rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * The field is assigned before 0x2 is marked, so the scheduled pass reads the new activity,
     * and ORing keeps a pending full rebind. notifyPropertyChanged(1) informs this binding's
     * property-change listeners, and requestRebind schedules executeBindings. Passing null makes
     * that pass push null for all seven values, the image url included.
     */
    @Override
    public void setActivity(final CreateMemoryActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
