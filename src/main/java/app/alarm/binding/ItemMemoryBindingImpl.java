/*
 * Fills one memory alarm row from an AlarmData: the label, the memory's birth date joined to its
 * age, the days left with a suffix, and the on/off switch. setAlarm stores the alarm, raises a
 * dirty bit and schedules a pass. executeBindings takes and clears the bits under the object's
 * lock, then writes every bound view. The constructor maps the inflated views into 15 slots, hands
 * the ids-only views and the switch to the base class and keeps the bound text views here. It then
 * queues an initial bind.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.Memory;

/**
 * Binds a memory row from the AlarmData's Memory: label, date with age, days left and the active
 * switch. Bit 0x1 marks a new alarm and 0x2 the initial bind.
 */
public class ItemMemoryBindingImpl extends ItemMemoryBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each ids-only view's resource id to its slot in the array that mapBindings fills.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        // Ids-only views take 5 to 14. Bound views are 0 to 4, with switchActive at 2.
        viewsWithIds =  new SparseIntArray();
        viewsWithIds.put(com.brivonor.alarm.R.id.llMain, 5);
        viewsWithIds.put(com.brivonor.alarm.R.id.imgProfile, 6);
        viewsWithIds.put(com.brivonor.alarm.R.id.halfView, 7);
        viewsWithIds.put(com.brivonor.alarm.R.id.vButtonTop, 8);
        viewsWithIds.put(com.brivonor.alarm.R.id.llButtonContainer, 9);
        viewsWithIds.put(com.brivonor.alarm.R.id.llEdit, 10);
        viewsWithIds.put(com.brivonor.alarm.R.id.btnEdit, 11);
        viewsWithIds.put(com.brivonor.alarm.R.id.llDelete, 12);
        viewsWithIds.put(com.brivonor.alarm.R.id.btnDelete, 13);
        viewsWithIds.put(com.brivonor.alarm.R.id.vButton, 14);;
    }

    /**
     * Bound views held by this class; the ids-only views and switchActive are kept by the base
     * class.
     */
    public final android.widget.LinearLayout rootLayout;
    public final com.brivonor.base.widget.DTextView textName;
    public final com.brivonor.base.widget.DTextView textDate;
    public final com.brivonor.base.widget.DTextView textDaysLeft;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    public ItemMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count, one for each index from 0 to 14 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    public ItemMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched. The views follow the order the base
        // constructor takes them, not slot order: slot 13 first, then 11, 7, 6 and so on, with the
        // switch from slot 2.
        super(bindingComponent, root, 0
                , (com.brivonor.base.widget.DTextView) bindings[13]
                , (com.brivonor.base.widget.DTextView) bindings[11]
                , (android.view.View) bindings[7]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapping. switchActive is cleared below as well,
        // because the base only stores it.
        this.rootLayout.setTag(null);
        this.textName = (com.brivonor.base.widget.DTextView) bindings[1];
        this.textName.setTag(null);
        this.textDate = (com.brivonor.base.widget.DTextView) bindings[3];
        this.textDate.setTag(null);
        this.textDaysLeft = (com.brivonor.base.widget.DTextView) bindings[4];
        this.textDaysLeft.setTag(null);
        this.switchActive.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x2, so the row is filled even if setAlarm is never
        // called.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Takes the pending bits and clears them in one locked step, so a setAlarm arriving during
        // the pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String alarmMemoryDayLeft = null;
        java.lang.String alarmMemoryAge = null;
        java.lang.String alarmMemoryBirthDateFormat = null;
        boolean alarmIsActive = false;
        java.lang.String alarmAlarmLabel = null;
        Memory alarmMemory = null;
        java.lang.String alarmMemoryBirthDateFormatAlarmMemoryAge = null;
        java.lang.String alarmMemoryDayLeftDaysLeft = null;

        // Read once, so the whole pass uses one alarm even if setAlarm stores another meanwhile.
        AlarmData alarm = this.alarm;

        // Locals start as null/false, so a null alarm or memory falls through to the
        // concatenations below.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null alarm leaves the label null and the switch off.
            if (alarm != null) {
                // read alarm.isActive
                alarmIsActive = alarm.isIsActive();
                // read alarm.alarmLabel
                alarmAlarmLabel = alarm.getAlarmLabel();
                // read alarm.memory
                alarmMemory = alarm.getMemory();
            }
            // Tested on its own: a null alarm leaves alarmMemory null, so this test covers that
            // case too.
            if (alarmMemory != null) {
                // read alarm.memory.birthDateFormat
                alarmMemoryBirthDateFormat = alarmMemory.getBirthDateFormat();
                // read alarm.memory.age
                alarmMemoryAge = alarmMemory.getAge();
                // read alarm.memory.dayLeft
                alarmMemoryDayLeft = alarmMemory.getDayLeft();
            }


            // read alarm.memory.birthDateFormat + alarm.memory.age
            alarmMemoryBirthDateFormatAlarmMemoryAge = alarmMemoryBirthDateFormat + alarmMemoryAge;
            // read alarm.memory.dayLeft + " days left"
            alarmMemoryDayLeftDaysLeft = alarmMemoryDayLeft + " days left";
        }
        // String concatenation turns null into "null", so a missing memory shows "nullnull" and
        // "null days left". With dayLeft "12" the row reads "12 days left". birthDateFormat and
        // age are joined with no separator.
        if ((dirtyFlags & 0x3L) != 0) {

            // There is no per-field bit, so any pass rewrites the label, the date, the days left
            // and the switch together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, alarmAlarmLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, alarmMemoryBirthDateFormatAlarmMemoryAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDaysLeft, alarmMemoryDayLeftDaysLeft);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchActive, alarmIsActive);
        }
    }
    
    @Override 
    public void setAlarm(AlarmData Alarm) {
        // Field written before the bit, so the next pass reads the new alarm.
        this.alarm = Alarm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers the alarm changed, then schedules the pass that applies it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    /**
     * True from any setAlarm or invalidateAll until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x2 alone still passes the 0x3 mask, so an invalidate rewrites every view from the
     * current alarm.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the initial-bind bit before scheduling.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
