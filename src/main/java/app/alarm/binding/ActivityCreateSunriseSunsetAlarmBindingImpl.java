/*
 * Fills the slots of the sunrise/sunset alarm layout, attaches click listeners to both text views
 * and forwards their clicks to the activity. The constructor maps seven slots from the root view,
 * hands them to the base, creates the two ClickListener objects and then calls invalidateAll.
 * invalidateAll and setActivity set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits, wires the listeners on a full pass and
 * runs both includes. A ClickListener calls back into handleClick with its source id, which leads
 * to the activity's onClick.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the sunrise/sunset alarm screen. It also receives clicks from both of its ClickListener
 * instances through handleClick.
 */
public class ActivityCreateSunriseSunsetAlarmBindingImpl extends ActivityCreateSunriseSunsetAlarmBinding
    implements app.alarm.generated.callback.ClickListener.ClickHandler {
    
        /**
         * sIncludes tells mapBindings which included layout fills which slot, and sViewsWithIds
         * maps view ids to slots. Both are shared by every instance.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sViewsWithIds;
        static {
            // There are seven binding slots. Slot 0 is the root, 1 the content layout, 2 and 3 the
            // two text views, 4 the toolbar include, 5 the common include and 6 the ad pager. Each
            // include is registered under the parent slot that holds it, 0 or 1.
            sIncludes = new ViewDataBinding.IncludedLayouts(7);
            sIncludes.setIncludes(
                0, new String[] {"toolbar"},
                new int[] {4},
                new int[] {com.brivonor.alarm.R.layout.toolbar});
            sIncludes.setIncludes(
                1, new String[] {"include_alarm_common"},
                new int[] {5},
                new int[] {com.brivonor.alarm.R.layout.include_alarm_common});
            sViewsWithIds = new SparseIntArray();
            // The ad pager is found by id only and has no expressions.
            sViewsWithIds.put(com.brivonor.alarm.R.id.vpAdView, 6);
        }
        // views
        public final LinearLayout contentLayout;
        /**
         * rootLayout is slot 0, the parent of the toolbar include. contentLayout is slot 1, the
         * parent of the common include.
         */
        public final LinearLayout rootLayout;
        // listeners
        public final android.view.View.OnClickListener mCallback1;
        public final android.view.View.OnClickListener mCallback2;
        /**
         * All bits start set, so the binding counts as pending until invalidateAll narrows the
         * flags.
         */
        public long mDirtyFlags = 0xffffffffffffffffL;
    
        public ActivityCreateSunriseSunsetAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
            // mapBindings walks the root view and returns an array of seven entries indexed by
            // slot. It uses both static tables to find the includes and the pager.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        }
        public ActivityCreateSunriseSunsetAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The bindings indices must match the slot layout above. A wrong index fails with a
            // ClassCastException here.
            super(bindingComponent, root, 2
                , (ToolbarBinding) bindings[4]
                , (IncludeAlarmCommonBinding) bindings[5]
                , (com.brivonor.base.widget.DTextView) bindings[3]
                , (com.brivonor.base.widget.DTextView) bindings[2]
                , (com.brivonor.base.widget.CustomViewPager) bindings[6]
                );
            this.contentLayout = (LinearLayout) bindings[1];
            // The binding tags are cleared from each mapped view that carries an expression or
            // holds an include, here the two layouts and the two text views.
            this.contentLayout.setTag(null);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.addAlarmText.setTag(null);
            this.descriptionText.setTag(null);
            // Associates the root view with this binding.
            setRootTag(root);
            // listeners
            this.mCallback1 = new app.alarm.generated.callback.ClickListener(this, 1);
            this.mCallback2 = new app.alarm.generated.callback.ClickListener(this, 2);
            // This runs last, so both listeners already exist before the first bind reads them.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Bit 0x8 marks the listener wiring and 0x4 marks the activity. Assigning 0x8
                    // also drops the initial all-ones value.
                    mDirtyFlags = 0x8L;
            }
            // The includes keep their own dirty flags, so they must be invalidated separately.
            toolbarBinding.invalidateAll();
            commonBinding.invalidateAll();
            // This schedules executeBindings and does not run it now.
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                    // Any set bit counts as pending, including the all-ones start value.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            // A pending include makes the whole screen pending.
            if (toolbarBinding.hasPendingBindings()) {
                    return true;
            }
            if (commonBinding.hasPendingBindings()) {
                    return true;
            }
            return false;
        }
    
        @Override
        public void setActivity(com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity activity) {
            this.activity = activity;
            synchronized(this) {
                // Nothing in executeBindings reacts to 0x4. handleClick reads the activity at
                // click time, so a new activity takes effect without rewiring.
                mDirtyFlags |= 0x4L;
            }
            // Property id 1 is reported as changed for the new activity before the rebind is
            // requested.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
    
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The flags are copied and cleared under the lock. A change made during this pass
                // sets fresh bits for the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Listeners are attached only after a full invalidate, not when only the activity
            // changes.
            if ((dirtyFlags & 0x8L) != 0) {
                // addAlarmText gets mCallback2 with source id 2, and descriptionText gets
                // mCallback1 with source id 1. Example: the constructor's invalidateAll leaves
                // 0x8, so the first pass wires both. A later setActivity alone leaves 0x4, and 0x4
                // & 0x8 is zero, so this block is skipped.
                this.addAlarmText.setOnClickListener(mCallback2);
                this.descriptionText.setOnClickListener(mCallback1);
            }
            // Each include's pending bindings run after the wiring, on every pass, whatever this
            // binding's own flags were.
            executeBindingsOn(toolbarBinding);
            executeBindingsOn(commonBinding);
        }

        @Override
        public final void handleClick(int sourceId , android.view.View view) {
            // The activity is read once, so the null check and the call see the same object. Both
            // source ids forward to onClick, and a null activity drops the click.
            com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity activity = this.activity;
            boolean activityJavaLangObjectNull = false;
    
            // An id other than 1 or 2 matches no case, so the click does nothing.
            switch(sourceId) {
                case 2: {
                    activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.onClick(view);
                    }
                    break;
                }
                case 1: {
                    activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.onClick(view);
                    }
                    break;
                }
            }
        }
    
}
