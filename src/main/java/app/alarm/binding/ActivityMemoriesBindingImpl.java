/*
 * Fills the memories screen's four slots. It keeps only the root view itself and leaves all real
 * work to the toolbar include. The constructor maps the slots, passes the include, list and pager
 * to the base, tags the root and calls invalidateAll. Its own dirty bit only marks work as
 * pending. executeBindings clears that bit and runs the toolbar, while setActivity stores nothing
 * and requests nothing.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMemoriesBindingImpl extends ActivityMemoriesBinding {
    
        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sViewsWithIds;
        static {
            // There are four slots: 0 the root, 1 the toolbar include, 2 the memories list and 3
            // the ad pager.
            sIncludes = new ViewDataBinding.IncludedLayouts(4);
            sIncludes.setIncludes(
                0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {com.brivonor.alarm.R.layout.toolbar});
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(com.brivonor.alarm.R.id.rvMemories, 2);
            sViewsWithIds.put(com.brivonor.alarm.R.id.vpAdView, 3);
        }
        // views
        public final LinearLayout rootLayout;
    
        /**
         * mapBindings gets four slots, one more than the highest index, 3.
         */
        public ActivityMemoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
        public ActivityMemoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One local field slot is reserved. The toolbar include fills slot 1.
            super(bindingComponent, root, 1
                , (ToolbarBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.brivonor.base.widget.CustomViewPager) bindings[3]
                );
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            // Associates the root view with this binding.
            setRootTag(root);
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Only bit 0x4 is used. The toolbar is invalidated as well, since it keeps its
                    // own flags.
                    mDirtyFlags = 0x4L;
            }
            toolbarBinding.invalidateAll();
            // The toolbar is invalidated before the rebind request, so the scheduled pass finds it
            // dirty.
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            // Example: after construction the flags are 0x4 until the first pass, so this returns
            // true without asking the toolbar.
            synchronized (this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            // A pending toolbar keeps the whole screen pending.
            if (toolbarBinding.hasPendingBindings()) {
                    return true;
            }
            return false;
        }
    
        /**
         * With no field or flag change, this call never triggers a rebind.
         */
        @Override
        public void setActivity(com.brivonor.alarm.ui.activities.MemoriesActivity activity) {
            // this layout binds nothing from the activity
        }
    
        @Override
        public void executeBindings() {
            // This binding has nothing of its own to apply. It clears its flags and then runs the
            // toolbar's pending bindings.
            synchronized(this) {
                mDirtyFlags = 0;
            }
            // This runs on every pass, even when this binding's own flags were already zero.
            executeBindingsOn(toolbarBinding);
        }
    /**
     * All ones, so the screen is pending until its first pass.
     */
    public   long mDirtyFlags = 0xffffffffffffffffL;

    
}
