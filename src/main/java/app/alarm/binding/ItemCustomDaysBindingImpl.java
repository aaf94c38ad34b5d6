/*
 * Locates a row's root, background layout and title text and exposes them without evaluating any
 * expression. The two-argument constructor builds a three-slot array from the id table. The
 * three-argument one casts slots 1 and 2 into the base's llDay and txtDay, keeps slot 0 as
 * rootLayout and calls invalidateAll. A pass only resets mDirtyFlags, so hasPendingBindings is
 * true between construction or invalidateAll and the next pass.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.DTextView;

/**
 * Binds a title row: the root in slot 0, llBackground in slot 1 and txtTitle in slot 2. It has no
 * variables and no includes.
 */
public class ItemCustomDaysBindingImpl extends ItemCustomDaysBinding  {
    
        /**
         * Null because no other bound layout is included.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // These slot numbers must match the indices cast in the second constructor, or
            // construction throws.
            sViewsWithIds.put(com.brivonor.alarm.R.id.llBackground, 1);
            sViewsWithIds.put(com.brivonor.alarm.R.id.txtTitle, 2);
        }
    
        public ItemCustomDaysBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Three slots: the root at 0 plus the two id entries.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        public ItemCustomDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The local field count is zero because the row observes nothing.
            super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (DTextView) bindings[2]
                );
            // The root has no id entry, so mapBindings fills slot 0 from its layout tag.
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Field initializers run after the superclass constructor and before this line, so
            // this lowers the all-ones value to 0x1, which is still nonzero.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Only bit 0x1 is used. It just marks that a pass is due.
                    mDirtyFlags = 0x1L;
            }
            // Called after the lock is released.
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
            // There are no expressions to apply, so clearing the flags is the whole pass. After
            // one pass hasPendingBindings returns false.
            synchronized(this) {
                    mDirtyFlags = 0;
            }
        }
    /**
     * Starts as all ones, so the row counts as pending until the first pass.
     */
    public   long mDirtyFlags = 0xffffffffffffffffL;
        public final LinearLayout rootLayout;

    
}
