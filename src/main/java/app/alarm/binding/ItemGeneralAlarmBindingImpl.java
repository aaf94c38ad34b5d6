/*
 * Drives a four-view alarm row from one AlarmData. setAlarmData stores the object, sets bit 0x1,
 * notifies property 2 and asks for a rebind, while invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock, reads all four values from a single snapshot of the field
 * when either bit is set, and writes every view in the same pass. The 15-slot view array holds
 * five tagged views that carry expressions and ten id views that are only referenced.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.base.widget.DTextView;

/**
 * Binds one alarm row from AlarmData: the time, repeat title and label texts, and the active
 * switch.
 */
public class ItemGeneralAlarmBindingImpl extends ItemGeneralAlarmBinding  {
    
        /**
         * No included bound layouts.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Filled once in the static block: keys are view ids and values are slots in the bindings
         * array.
         */
        public static final SparseIntArray sViewsWithIds;
        static {
            // Slots 5 to 14 are found by id. Slots 0 to 4 are the root, time text, switch, repeat
            // text and label text, located by tag because they carry expressions.
            sViewsWithIds = new SparseIntArray();
            // These ten slots must equal the indices the second constructor casts for the base's
            // parameters, or construction throws ClassCastException.
            sViewsWithIds.put(com.brivonor.alarm.R.id.llMain, 5);
            sViewsWithIds.put(com.brivonor.alarm.R.id.imgProfile, 6);
            sViewsWithIds.put(com.brivonor.alarm.R.id.halfView, 7);
            sViewsWithIds.put(com.brivonor.alarm.R.id.vButtonTop, 8);
            sViewsWithIds.put(com.brivonor.alarm.R.id.llButtonContainer, 9);
            sViewsWithIds.put(com.brivonor.alarm.R.id.llEdit, 10);
            sViewsWithIds.put(com.brivonor.alarm.R.id.btnEdit, 11);
            sViewsWithIds.put(com.brivonor.alarm.R.id.llDelete, 12);
            sViewsWithIds.put(com.brivonor.alarm.R.id.btnDelete, 13);
            sViewsWithIds.put(com.brivonor.alarm.R.id.vButton, 14);
        }
    
        public ItemGeneralAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
            // There are 15 slots, one more than the highest index, 14.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        }
        public ItemGeneralAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The arguments follow the base constructor's order, not slot order. For example,
            // btnDelete comes from slot 13 and is the first view argument.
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
            this.rootLayout = (LinearLayout) bindings[0];
            // Clears the layout tag mapBindings used to locate the root; each tagged view below
            // gets the same treatment.
            this.rootLayout.setTag(null);
            // Time text is slot 1, repeat text slot 3 and label text slot 4. The switch, slot 2,
            // goes to the base.
            this.timeText = (DTextView) bindings[1];
            this.timeText.setTag(null);
            this.repeatText = (DTextView) bindings[3];
            this.repeatText.setTag(null);
            this.labelText = (DTextView) bindings[4];
            this.labelText.setTag(null);
            // switchActive is a base field, but its slot 2 view was found by tag, so its tag is
            // cleared here as well.
            this.switchActive.setTag(null);
            // Attaches this binding to the root so it can be fetched from that view.
            setRootTag(root);
            // Overwrites the all-ones initializer with 0x2 and schedules the first pass.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Bit 0x2 marks a full invalidate and 0x1 marks a new AlarmData. The 0x3 masks
                    // below react to either.
                    mDirtyFlags = 0x2L;
            }
            // Called after the lock is released.
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                    // Any set bit counts, including the all-ones start value.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }
    
        @Override
        public void setAlarmData(AlarmData alarmData) {
            // Written outside the lock. The pass reads this field after taking the flags, so a
            // call that finishes before the pass starts is always seen.
            this.alarmData = alarmData;
            synchronized(this) {
                // OR keeps a pending 0x2, so an earlier full bind is not lost.
                mDirtyFlags |= 0x1L;
            }
            // Notifies property id 2, then asks for a rebind, which applies the 0x1 flag.
            notifyPropertyChanged(2);
            super.requestRebind();
        }
    
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // Flags are cleared under the lock before reading. A setAlarmData call during the
                // pass leaves its bit for the next one.
                mDirtyFlags = 0;
            }
                    // These defaults are what gets written when alarmData is null. A row without
                    // data therefore gets empty texts and an unchecked switch instead of keeping
                    // the previous item's values.
                    java.lang.String alarmDataRepeatTitle = null;
                    boolean alarmDataIsActive = false;
                    java.lang.String alarmDataAlarmLabel = null;
                    // The field is read once, so all four values come from the same object.
                    com.brivonor.alarm.models.responses.AlarmData alarmData = this.alarmData;
                    java.lang.String alarmDataAlarmTime = null;
        
            // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the row
            // reads and writes; a pass with no bits set reads and writes nothing.
            if ((dirtyFlags & 0x3L) != 0) {
        
                        if (alarmData != null) {
                            // read alarmData.repeatTitle
                            alarmDataRepeatTitle = alarmData.getRepeatTitle();
                            // read alarmData.isActive
                            alarmDataIsActive = alarmData.isIsActive();
                            // read alarmData.alarmLabel
                            alarmDataAlarmLabel = alarmData.getAlarmLabel();
                            // read alarmData.alarmTime
                            alarmDataAlarmTime = alarmData.getAlarmTime();
                        }
            }
            // This uses the same mask as the read block, so values are only written in a pass
            // where they were just read.
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: getAlarmTime() returning "07:30" and getAlarmLabel() returning null
                // shows 07:30 and an empty label.
                TextViewBindingAdapter.setText(this.timeText, alarmDataAlarmTime);
                TextViewBindingAdapter.setText(this.repeatText, alarmDataRepeatTitle);
                TextViewBindingAdapter.setText(this.labelText, alarmDataAlarmLabel);
                // The switch follows isActive and falls back to false when there is no data.
                CompoundButtonBindingAdapter.setChecked(this.switchActive, alarmDataIsActive);
            }
        }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2; every
     * method that touches it holds this object's lock.
     */
    public   long mDirtyFlags = 0xffffffffffffffffL;
        public final LinearLayout rootLayout;
        /**
         * Found by tag in slot 1 and rewritten on every pass that has 0x1 or 0x2 set.
         */
        public final DTextView timeText;
        public final DTextView repeatText;
        public final DTextView labelText;

    
}
