/*
 * Fills one alarm row from an AlarmData and its optional HabitData: text views, a habit-info block
 * and a switch. setAlarmData and invalidateAll set dirty bits and request a pass. executeBindings
 * snapshots the bits, reads every value from one AlarmData, derives three visibilities from the
 * label and the habit type, and then writes all views together. Tagged slots 0 to 10 receive these
 * writes, while slots 11 to 20 only go to the superclass. dirtyFlags is touched only under this
 * object's lock, and requestRebind runs after the lock is released.
 */
package app.alarm.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.base.widget.DTextView;

/**
 * Binds one alarm row from an AlarmData. Bit 0x1 marks a new alarmData and 0x2 the initial bind.
 * Either one (mask 0x3) recomputes and reapplies every bound value.
 */
public class ItemHabitAlarmBindingImpl extends ItemHabitAlarmBinding {

    /**
     * No included bound layouts, so mapBindings gets null here.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot map shared by all rows and built once in the static block.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        // Ids-only views take indices 11 to 20 and bound views 0 to 10, so the bindings array
        // holds 21.
        viewsWithIds =  new SparseIntArray();
        // Each index must match the cast at the same index in the second constructor, or
        // construction throws ClassCastException.
        viewsWithIds.put(com.brivonor.alarm.R.id.llMain, 11);
        viewsWithIds.put(com.brivonor.alarm.R.id.imgProfile, 12);
        viewsWithIds.put(com.brivonor.alarm.R.id.halfView, 13);
        viewsWithIds.put(com.brivonor.alarm.R.id.vButtonTop, 14);
        viewsWithIds.put(com.brivonor.alarm.R.id.llButtonContainer, 15);
        viewsWithIds.put(com.brivonor.alarm.R.id.llEdit, 16);
        viewsWithIds.put(com.brivonor.alarm.R.id.btnEdit, 17);
        viewsWithIds.put(com.brivonor.alarm.R.id.llDelete, 18);
        viewsWithIds.put(com.brivonor.alarm.R.id.btnDelete, 19);
        viewsWithIds.put(com.brivonor.alarm.R.id.vButton, 20);;
    }

    /**
     * Slot 0, the row root, found by its tag.
     */
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1; shows getAlarmTime().
     */
    public final DTextView textAlarmTime;
    /**
     * Slot 10; both its text and its visibility come from getAlarmLabel().
     */
    public final com.brivonor.base.widget.DTextView textLabel;
    /**
     * Slot 3; visible only for habit type 2.
     */
    public final android.widget.LinearLayout layoutHabitInfo;
    public final com.brivonor.base.widget.DTextView textStartTime;
    public final com.brivonor.base.widget.DTextView textEndTime;
    public final com.brivonor.base.widget.DTextView textInterval;
    /**
     * Slot 7; visible only for habit type 1 and holds the manual times joined with ", ".
     */
    public final com.brivonor.base.widget.DTextView textSummary;
    public final com.brivonor.base.widget.DTextView textRepeatTitle;
    /**
     * Slot 9; gets the habit's category text, or null when there is no habit data.
     */
    public final com.brivonor.base.widget.DTextView textCategory;
    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ItemHabitAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 must stay one more than the highest index used, which is 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    public ItemHabitAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the ids-only views plus switchActive at index 2. The remaining bound
        // text views are kept in this class.
        super(bindingComponent, root, 0
                , (com.brivonor.base.widget.DTextView) bindings[19]
                , (com.brivonor.base.widget.DTextView) bindings[17]
                , (android.view.View) bindings[13]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[14]
        );
        // Slot 0 is the root; its locating tag is cleared next, as for every tagged view below, so
        // no mapBindings marker stays on the views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textAlarmTime = (DTextView) bindings[1];
        this.textAlarmTime.setTag(null);
        this.textLabel = (com.brivonor.base.widget.DTextView) bindings[10];
        this.textLabel.setTag(null);
        this.layoutHabitInfo = (android.widget.LinearLayout) bindings[3];
        this.layoutHabitInfo.setTag(null);
        this.textStartTime = (com.brivonor.base.widget.DTextView) bindings[4];
        this.textStartTime.setTag(null);
        this.textEndTime = (com.brivonor.base.widget.DTextView) bindings[5];
        this.textEndTime.setTag(null);
        this.textInterval = (com.brivonor.base.widget.DTextView) bindings[6];
        this.textInterval.setTag(null);
        this.textSummary = (com.brivonor.base.widget.DTextView) bindings[7];
        this.textSummary.setTag(null);
        this.textRepeatTitle = (com.brivonor.base.widget.DTextView) bindings[8];
        this.textRepeatTitle.setTag(null);
        this.textCategory = (com.brivonor.base.widget.DTextView) bindings[9];
        this.textCategory.setTag(null);
        // switchActive lives in the superclass but came from tagged slot 2, so its tag is cleared
        // here as well.
        this.switchActive.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Schedules the first pass with bit 0x2.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means bits set during the pass wait for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one object even if setAlarmData runs meanwhile.
        AlarmData alarmData = this.alarmData;
        // Nonzero when 0x1 (a new alarmData) or 0x2 (a full bind) was pending; every read and
        // write below depends on it.
        long alarmDataDirty = dirtyFlags & 0x3L;
        // Stays null when habitData is null, which also makes the joined manual-time text null.
        io.realm.RealmList<String> alarmDataHabitDataManualTime = null;
        java.lang.String alarmDataAlarmLabel = null;
        java.lang.String alarmDataAlarmTime;
        java.lang.String alarmDataHabitDataCategoryText;
        java.lang.String alarmDataRepeatTitle;
        boolean alarmDataIsActive;
        java.lang.String alarmDataHabitDataStartTime;
        java.lang.String alarmDataHabitDataIntervalText;
        java.lang.String alarmDataManualTimeText;
        // These three hold View visibility constants chosen in the read block.
        int habitInfoVisibility;
        int summaryVisibility;
        java.lang.String alarmDataHabitDataEndTime;
        int labelVisibility;

        if (alarmDataDirty != 0) {
            HabitData alarmDataHabitData;
            // A null alarmData blanks all texts and turns the switch off.
            if (alarmData != null) {
                // read alarmData.repeatTitle
                alarmDataRepeatTitle = alarmData.getRepeatTitle();
                // read alarmData.isActive
                alarmDataIsActive = alarmData.isIsActive();
                // read alarmData.alarmLabel
                alarmDataAlarmLabel = alarmData.getAlarmLabel();
                // read alarmData.alarmTime
                alarmDataAlarmTime = alarmData.getAlarmTime();
                // read alarmData.habitData
                alarmDataHabitData = alarmData.getHabitData();
            } else {
                alarmDataHabitData = null;
                alarmDataRepeatTitle = null;
                alarmDataAlarmLabel = null;
                alarmDataAlarmTime = null;
                alarmDataIsActive = false;
            }

            // read TextUtils.isEmpty(alarmData.alarmLabel)
            boolean textUtilsIsEmptyAlarmDataAlarmLabel = TextUtils.isEmpty(alarmDataAlarmLabel);
            // Null and "" both count as empty, so a missing label hides textLabel with View.GONE.
            // Bits raised here go into the local snapshot only, so they never schedule another
            // pass.
            if (alarmDataDirty != 0) {
                if (textUtilsIsEmptyAlarmDataAlarmLabel) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // A null habitData gives habitType 0, which shows neither the habit time range nor the
            // summary.
            long alarmDataHabitDataHabitType;
            // habitData was read only for a non-null alarmData and set to null otherwise, so a
            // missing alarm also hides both habit views.
            if (alarmDataHabitData != null) {
                // read alarmData.habitData.manualTime
                alarmDataHabitDataManualTime = alarmDataHabitData.getManualTime();
                // read alarmData.habitData.intervalText
                alarmDataHabitDataIntervalText = alarmDataHabitData.getIntervalText();
                // read alarmData.habitData.categoryText
                alarmDataHabitDataCategoryText = alarmDataHabitData.getCategoryText();
                // read alarmData.habitData.startTime
                alarmDataHabitDataStartTime = alarmDataHabitData.getStartTime();
                // read alarmData.habitData.habitType
                alarmDataHabitDataHabitType = alarmDataHabitData.getHabitType();
                // read alarmData.habitData.endTime
                alarmDataHabitDataEndTime = alarmDataHabitData.getEndTime();
            } else {
                alarmDataHabitDataHabitType = 0L;
                alarmDataHabitDataEndTime = null;
                alarmDataHabitDataIntervalText = null;
                alarmDataHabitDataCategoryText = null;
                alarmDataHabitDataStartTime = null;
            }

            // read TextUtils.isEmpty(alarmData.alarmLabel) ? View.GONE : View.VISIBLE
            labelVisibility = ((textUtilsIsEmptyAlarmDataAlarmLabel) ? (View.GONE) : (View.VISIBLE));
            // read TextUtils.join(", ", alarmData.habitData.manualTime)
            alarmDataManualTimeText = alarmDataHabitDataManualTime == null ? null : TextUtils.join(", ", alarmDataHabitDataManualTime);
            // habit type 2 shows the time range, habit type 1 shows the manual times
            boolean habitTypeIsTwo = alarmDataHabitDataHabitType == 2L;
            // Example: manualTime ["08:00", "20:00"] is joined to "08:00, 20:00" for textSummary.
            boolean habitTypeIsOne = alarmDataHabitDataHabitType == 1L;
            if ((dirtyFlags & 0x3L) != 0) {
                if (habitTypeIsTwo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (habitTypeIsOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Type 2 shows layoutHabitInfo (start, end, interval) and type 1 shows textSummary.
            // Any other type hides both.
            habitInfoVisibility = ((habitTypeIsTwo) ? (View.VISIBLE) : (View.GONE));
            summaryVisibility = ((habitTypeIsOne) ? (View.VISIBLE) : (View.GONE));
        } else {
            // Defaults for a pass without bit 0x1 or 0x2. They are never applied, because the
            // write block below checks the same mask.
            alarmDataHabitDataStartTime = null;
            alarmDataHabitDataEndTime = null;
            alarmDataHabitDataIntervalText = null;
            alarmDataManualTimeText = null;
            alarmDataAlarmTime = null;
            alarmDataRepeatTitle = null;
            alarmDataHabitDataCategoryText = null;
            // 0 equals View.VISIBLE; this would matter only if the write block's mask changed.
            labelVisibility = 0;
            habitInfoVisibility = 0;
            summaryVisibility = 0;
            alarmDataIsActive = false;
        }
        // Values are read only on these passes. A later change inside the same AlarmData shows up
        // only after setAlarmData or another full bind.
        if ((dirtyFlags & 0x3L) != 0) {

            // All writes come after all reads, so every view reflects the same AlarmData snapshot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlarmTime, alarmDataAlarmTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, alarmDataAlarmLabel);
            // Example: a label of "" or null writes empty text and GONE, while a label "Gym"
            // writes that text and VISIBLE.
            this.textLabel.setVisibility(labelVisibility);
            // The start, end and interval texts below are written on every pass whatever the habit
            // type; only visibility depends on the type.
            this.layoutHabitInfo.setVisibility(habitInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStartTime, alarmDataHabitDataStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEndTime, alarmDataHabitDataEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInterval, alarmDataHabitDataIntervalText);
            // Null when there is no habit data or no manual-time list, which leaves the text
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSummary, alarmDataManualTimeText);
            this.textSummary.setVisibility(summaryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRepeatTitle, alarmDataRepeatTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCategory, alarmDataHabitDataCategoryText);
            // The switch follows isIsActive() and is unchecked when alarmData is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchActive, alarmDataIsActive);
        }
    }
    
    @Override 
    public void setAlarmData(AlarmData alarmData) {
        // Field written before the bit, so the next pass sees the new object.
        this.alarmData = alarmData;
        synchronized(this) {
            // OR keeps a pending 0x2, so a later setAlarmData cannot drop an earlier full bind.
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 2 before the pass is scheduled.
        notifyPropertyChanged(2);
        // Schedules a pass; the views update only when it runs.
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit is set; there is no included binding to ask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the initial-bind bit before scheduling.
            dirtyFlags = 0x2L;
        }
        // Called after the lock is released, as in setAlarmData.
        requestRebind();
    }
}
