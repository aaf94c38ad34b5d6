/*
 * Maps the single-slot layout, whose root doubles as adTopLayout, and runs pass cycles that only
 * set and clear one flag.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding with no expressions for fragment_google_ad: one slot, the root, which is adTopLayout.
 */
public class FragmentGoogleAdBindingImpl extends FragmentGoogleAdBinding {
    public long mDirtyFlags = -1L;

    public FragmentGoogleAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root is the only view found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public FragmentGoogleAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayout, so the layout's root element must be one or construction
        // fails.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.adTopLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
