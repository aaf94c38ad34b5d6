/*
 * Maps twelve views of a layout into typed fields and tracks only whether a binding pass is due,
 * since there are no expressions to evaluate. The two-argument constructor builds the slot array
 * with mapBindings from the id table, and the three-argument constructor casts each slot into the
 * superclass fields. The constructor then clears the root tag and calls invalidateAll.
 * invalidateAll sets one bit and schedules a pass, and executeBindings only clears it, so
 * hasPendingBindings is true between those two calls and false after them.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions for the shared label, sound, snooze and repeat block.
 */
public class IncludeAlarmCommonBindingImpl extends IncludeAlarmCommonBinding{
    /**
     * No included bound layouts, so mapBindings receives null for that table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; it is filled once in the static block and
     * shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the first executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 come from view ids; slot 0 is the root layout, so the array holds 12.
        sViewsWithIds.put(R.id.llRepeatReminderMain, 1);
        sViewsWithIds.put(R.id.llRepeatReminder, 2);
        sViewsWithIds.put(R.id.txtRepeatReminder, 3);
        sViewsWithIds.put(R.id.imgRepeatReminder, 4);
        sViewsWithIds.put(R.id.llSound, 5);
        sViewsWithIds.put(R.id.txtSound, 6);
        sViewsWithIds.put(R.id.imgSound, 7);
        sViewsWithIds.put(R.id.llSnooze, 8);
        sViewsWithIds.put(R.id.txtSnooze, 9);
        sViewsWithIds.put(R.id.imgSnooze, 10);
        sViewsWithIds.put(R.id.edtLabel, 11);
    }

    public IncludeAlarmCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the 12-slot array and passes it on, so both constructors end in the same setup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }


    public IncludeAlarmCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot its id is given in sViewsWithIds above; a mismatch fails
        // with a ClassCastException at construction.
        super(bindingComponent, root, 0
                , (com.brivonor.base.widget.DEditText) bindings[11]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (com.brivonor.base.widget.DTextView) bindings[3]
                , (com.brivonor.base.widget.DTextView) bindings[9]
                , (com.brivonor.base.widget.DTextView) bindings[6]
        );
        // Slot 0 has no entry in the id table, so mapBindings fills it from the root's layout tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, leaving the view's tag free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The all-ones field initializer runs after the superclass constructor returns, so this
        // call lowers it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The reset takes the same lock as invalidateAll, so a concurrent invalidate either
            // happens before it or leaves 0x1 for the next pass.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a pass instead of running executeBindings
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether the starting all-ones or 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigned from slot 0 in the constructor; every other view is held in a superclass field.
     */
    public final android.widget.LinearLayout rootLayout;
}
