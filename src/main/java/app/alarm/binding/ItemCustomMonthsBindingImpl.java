/*
 * Builds a three-slot view array for a row and hands slots 1 and 2 to the base class as
 * backgroundLayout and titleText, keeping slot 0 as rootLayout. No expressions exist, so the dirty
 * flag only records whether a pass is due. invalidateAll in the constructor sets 0x1 and schedules
 * a pass, and executeBindings resets the flag to zero.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a title row through ItemCustomMonthsBinding: root in slot 0, llBackground in slot 1, txtTitle
 * in slot 2. There are no includes or variables.
 */
public class ItemCustomMonthsBindingImpl extends ItemCustomMonthsBinding  {
    
        /**
         * No included bound layouts, so this table is null.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // The id-to-slot pairs must line up with the casts in the second constructor, or
            // construction throws.
            sViewsWithIds.put(com.brivonor.alarm.R.id.llBackground, 1);
            sViewsWithIds.put(com.brivonor.alarm.R.id.txtTitle, 2);
        }
    
        public ItemCustomMonthsBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Slot count 3 covers the root at 0 plus the two id entries.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        public ItemCustomMonthsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The local field count is zero because nothing is observed.
            super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (com.brivonor.base.widget.DTextView) bindings[2]
                );
            this.rootLayout = (LinearLayout) bindings[0];
            // Removes the tag mapBindings used to find the root.
            this.rootLayout.setTag(null);
            // Attaches this binding to the root view so it can be retrieved from that view.
            setRootTag(root);
            // Lowers the all-ones initializer to 0x1, still nonzero, and schedules the first pass.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Only bit 0x1 exists. It just requests a pass.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }
    
        @Override
        public void executeBindings() {
            // There are no expressions, so clearing the flags completes the pass and
            // hasPendingBindings turns false.
            synchronized(this) {
                    mDirtyFlags = 0;
            }
        }
    /**
     * All ones, so the row is pending from the start.
     */
    public   long mDirtyFlags = 0xffffffffffffffffL;
        public final LinearLayout rootLayout;

    
}
