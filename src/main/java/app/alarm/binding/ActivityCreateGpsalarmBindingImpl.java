/*
 * Finds eight slots in the inflated root, two of which are included layouts. It keeps the root,
 * the content layout and the two included bindings, and it has no values of its own to bind. Its
 * dirty flags only track whether a pass is pending: executeBindings clears them and then runs the
 * toolbar and common bindings. invalidateAll resets all three before requesting a rebind, and
 * hasPendingBindings reports true while any of the three still has work.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Holds the toolbar and include_alarm_common bindings beside four plain views. The activity class
 * and the root and content layouts set no values.
 */
public class ActivityCreateGpsalarmBindingImpl extends ActivityCreateGpsalarmBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1L keeps hasPendingBindings() true until the first executeBindings(). No single bit is
     * tested, only zero versus non-zero.
     */
    public long mDirtyFlags = -1L;

    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout rootLayout;

    public final app.alarm.binding.IncludeAlarmCommonBinding commonAlarmBinding;

    public ActivityCreateGpsalarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array size; the constructor reads slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    public ActivityCreateGpsalarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included toolbar and slot 3 the included common block. The argument order
        // must match ActivityCreateGpsalarmBinding's constructor.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[5]
                , (app.alarm.binding.ToolbarBinding) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[6]
                , (com.brivonor.base.widget.DTextView) bindings[7]
                , (com.brivonor.base.widget.DTextView) bindings[4]
        );
        // Slots 0 and 1 are the root and content layouts, and they are the parents that include
        // indices 0 and 1 in the static block refer to.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Typed as the abstract base, so any IncludeAlarmCommonBinding built for slot 3 fits.
        this.commonAlarmBinding = (app.alarm.binding.IncludeAlarmCommonBinding) bindings[3];
        // Registered the same way the base constructor registers the toolbar, so the common
        // block's binding is attached to this one.
        setContainedBinding(this.commonAlarmBinding);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // toolbar goes under the root (index 0) into slot 2. include_alarm_common goes under
        // contentLayout (index 1) into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sIncludes.setIncludes(1, new String[]{"include_alarm_common"}, new int[]{3}, new int[]{R.layout.include_alarm_common});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are plain views found by id. The constructor hands them to the base, which
        // keeps none of them.
        sViewsWithIds.put(R.id.txtTime, 4);
        sViewsWithIds.put(R.id.fmRadiusPicker, 5);
        sViewsWithIds.put(R.id.txtArrive, 6);
        sViewsWithIds.put(R.id.txtLeave, 7);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since nothing here depends on which bit
            // was set.
            mDirtyFlags = 0x0L;
        }

        // Both included bindings are handled after this object's own flags are cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.commonAlarmBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Also resets both included bindings, so one invalidateAll() refreshes the whole tree.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        commonAlarmBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this object or either included binding has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (commonAlarmBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
