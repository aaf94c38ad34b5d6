/*
 * Maps the onboarding layout's root and five id-only views into six slots and hands them to the
 * superclass. The binding passes only set and clear one bit: invalidateAll() raises it and
 * schedules a pass, executeBindings() clears it, and hasPendingBindings() reports it.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions: every view except the root is ids-only (indices 1 to 5).
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.llBottom, 2);
        viewsWithIds.put(R.id.btn_skip, 3);
        viewsWithIds.put(R.id.layoutDots, 4);
        viewsWithIds.put(R.id.btn_next, 5);
    }

    public final android.widget.RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus five ids-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is bound. The casts follow viewsWithIds: slot 5
        // btn_next, 3 btn_skip, 4 layoutDots, 2 llBottom and 1 view_pager.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        // The root is cast to RelativeLayout, so the layout's root element must be one or
        // construction fails here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only clears pending bits, under the lock, so hasPendingBindings() reports nothing pending after the pass.
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets. Any nonzero value, including the initial -1,
            // reports pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
