/*
 * Maps a header layout into one slot and tracks a single dirty bit. invalidateAll sets the bit and
 * schedules a pass, and executeBindings clears it without touching any view.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no expressions for layout_header_date_chat_detail (the list's section header): one
 * slot, the root.
 */
public class LayoutHeaderDateChatDetailBinding extends ViewDataBinding {
    /**
     * Every bit starts set; the constructor's invalidateAll narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LayoutHeaderDateChatDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Null for both includes and ids: the root is the only view mapped, at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public LayoutHeaderDateChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }
}
