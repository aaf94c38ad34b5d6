/*
 * Binds the progress dialog layout, which has only its root view. Construction clears the root's
 * tag and requests a pass that just clears the single dirty bit.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding with no expressions for dialog_progress: one slot, the root.
 */
public class DialogProgressBindingImpl extends DialogProgressBinding {
    public long mDirtyFlags = -1L;

    public DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so only the root is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: there are no observable fields.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. It replaces the initial -1 during construction.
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
            // Only clears the flag, so hasPendingBindings() turns false after the pass.
            mDirtyFlags = 0;
        }
    }
}
