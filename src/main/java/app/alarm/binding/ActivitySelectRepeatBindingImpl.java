/*
 * Binds the repeat type screen to a RepeatReminderActivity. The constructors map five slots, store
 * the views through the superclass, create one click listener and request a full bind. That pass
 * attaches the listener to layoutDays and runs the toolbar's bindings. Clicks return through
 * handleClick to activity.onClick. The lock-guarded dirtyFlags ties setActivity(),
 * invalidateAll(), hasPendingBindings() and executeBindings() together.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;
import com.brivonor.alarm.ui.activities.RepeatReminderActivity;

import app.alarm.generated.callback.ClickListener;

/**
 * Binds the repeat type screen: one click listener on layoutDays that forwards to
 * RepeatReminderActivity, plus an included toolbar. Bit 0x2 marks a new activity and 0x4 the
 * initial bind.
 */
public class ActivitySelectRepeatBindingImpl extends ActivitySelectRepeatBinding implements ClickListener.ClickHandler {

    /**
     * Five slots: root at 0, layoutDays at 1, toolbar at 2, and ids-only views at 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(5);
    /**
     * Slots 3 and 4 hold views found by id only. The superclass receives them as layoutMonth and
     * viewPager.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"toolbar"},
                new int[]{2}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llRepeatType, 3);
        viewsWithIds.put(R.id.vpAdView, 4);
    }

    public final android.widget.LinearLayout rootLayout;
    /**
     * The only listener, built with id 1. handleClick does not check that id.
     */
    public final android.view.View.OnClickListener clickListener;

    /**
     * The constructor's invalidateAll() replaces this -1 with 0x4 before the binding is used.
     */
    public long dirtyFlags = -1L;

    public ActivitySelectRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public ActivitySelectRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: toolbar, layoutDays, layoutMonth,
        // viewPager.
        super(bindingComponent, root, 1
                , (ToolbarBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (com.brivonor.base.widget.CustomViewPager) bindings[4]
        );
        // Clears the tag that mapBindings used to find layoutDays.
        this.layoutDays.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Called last, after the superclass constructor has stored toolbarBinding, because
        // invalidateAll() calls toolbarBinding.invalidateAll().
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the initial bind does work here. Setting the activity needs no rebind, because
        // handleClick reads it when a click arrives.
        if ((dirtyFlags & 4) != 0) {

            this.layoutDays.setOnClickListener(clickListener);
        }
        // The toolbar's pending bindings run on every pass, even when only 0x2 was set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // There is a single listener, so sourceId is not checked. With no activity the click is
        // dropped.
        RepeatReminderActivity activity = this.activity;
        if ((activity) != null) {
            activity.onClick(view);
        }
    }
    @Override
    public void setActivity(RepeatReminderActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Example: after this call dirtyFlags is 0x2. The next pass clears it but attaches
            // nothing, because 0x2 & 4 is 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending while this binding or the toolbar has bits set. A lone 0x2 from
        // setActivity() counts until the next pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with the initial-bind bit, resets the toolbar, then schedules.
            dirtyFlags = 0x4L;
        }
        // Resets the toolbar too, so a full rebind covers both bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
