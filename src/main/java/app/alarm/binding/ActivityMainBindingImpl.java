/*
 * Fills the main screen's eleven slots, attaches one click listener to the floating button and
 * sends its clicks to the activity. The constructor maps the slots by id and by tag, passes ten
 * views to the base in the base's own order, creates the listener and calls invalidateAll.
 * invalidateAll and setActivity set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears those bits and attaches the listener when the wiring
 * bit is set.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the main screen. Clicks on the floating button come back through handleClick.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding
    implements app.alarm.generated.callback.ClickListener.ClickHandler {
    
        /**
         * With no includes, this binding has no child bindings to invalidate, check or execute,
         * unlike the toolbar screens.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sViewsWithIds;
        static {
            // There are no includes. The ids fill slots 2 to 10. Slot 0, the root, and slot 1, the
            // button, carry binding expressions and are located by tag.
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(com.brivonor.alarm.R.id.toolbar_container, 2);
            sViewsWithIds.put(com.brivonor.alarm.R.id.toolbar, 3);
            sViewsWithIds.put(com.brivonor.alarm.R.id.txtTitle, 4);
            sViewsWithIds.put(com.brivonor.alarm.R.id.txtDone, 5);
            sViewsWithIds.put(com.brivonor.alarm.R.id.imgRightIcon, 6);
            sViewsWithIds.put(com.brivonor.alarm.R.id.search_view, 7);
            sViewsWithIds.put(com.brivonor.alarm.R.id.txtNoTaskFound, 8);
            sViewsWithIds.put(com.brivonor.alarm.R.id.rvTask, 9);
            sViewsWithIds.put(com.brivonor.alarm.R.id.vpAdView, 10);
        }
        // views
        public final LinearLayout rootLayout;
        // listeners
        public final android.view.View.OnClickListener addClickListener;
        /**
         * Starts as all ones, so hasPendingBindings reports true until the constructor's
         * invalidateAll narrows it to 0x2.
         */
        public long mDirtyFlags = 0xffffffffffffffffL;
    
        public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
            // There are 11 slots, one more than the highest index, 10.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
        }
        /**
         * bindings holds eleven entries from mapBindings. Slot 0 is the root LinearLayout and
         * every other slot is cast to the view type the base expects.
         */
        public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The argument order follows the base constructor, not slot order. For example,
            // imgRightIcon comes from slot 6 but is the second view argument.
            super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[5]
                , (com.brivonor.base.widget.DTextView) bindings[8]
                , (com.brivonor.base.widget.DTextView) bindings[4]
                , (com.brivonor.base.widget.CustomViewPager) bindings[10]
                );
            // The button carries an expression, so its binding tag is cleared like the root's.
            this.button.setTag(null);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            // Associates the root view with this binding.
            setRootTag(root);
            // listeners
            this.addClickListener = new app.alarm.generated.callback.ClickListener(this, 1);
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Bit 0x2 marks the listener wiring and 0x1 marks the activity. The assignment
                    // replaces the initial all-ones value.
                    mDirtyFlags = 0x2L;
            }
            // Only this binding's own flags need invalidating, because there is no include to
            // reset first.
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                    // Pending state rests on this binding's flags alone, since there are no
                    // includes to ask.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }
    
        @Override
        public void setActivity(com.brivonor.alarm.ui.activities.MainActivity activity) {
            this.activity = activity;
            synchronized(this) {
                // Only the flag is set. The listener is not rewired, because handleClick reads the
                // activity when the click happens.
                mDirtyFlags |= 0x1L;
            }
            // Property id 1 is reported as changed for the new activity before the rebind request.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
    
        @Override
        public void executeBindings() {
            // Example: the constructor's invalidateAll sets 0x2 and a setActivity call then adds
            // 0x1, so this pass sees 0x3. Since 0x3 & 0x2 is nonzero, the button gets its
            // listener. A later setActivity alone gives 0x1 and leaves the listener as it is.
            long dirtyFlags = 0;
            synchronized(this) {
                // The flags are copied and cleared under the lock, so updates made during the pass
                // are kept for the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // The listener is attached only on a full invalidate.
            if ((dirtyFlags & 0x2L) != 0) {
                // Setting the same listener on a later full invalidate replaces the earlier one,
                // so it is never attached twice.
                this.button.setOnClickListener(addClickListener);
            }
        }

        @Override
        public final void handleClick(int sourceId , android.view.View view) {
            // The activity is read once for the null check and the call. With no activity set, the
            // click is dropped.
            com.brivonor.alarm.ui.activities.MainActivity activity = this.activity;
            // Every sourceId gives the same result, because only one listener exists.
            boolean activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activity.onClick(view);
            }
        }
    
}
