/*
 * Maps the repeat row into three slots and keeps only dirty-flag bookkeeping. invalidateAll sets
 * one bit and schedules a pass, executeBindings clears it without writing to any view, and
 * hasPendingBindings reports whether that pass is still due.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.brivonor.alarm.R;
import com.brivonor.base.widget.DTextView;

/**
 * Binding with no expressions for item_select_repeat: the root, then the tick icon and the label
 * found by id.
 */
public class ItemSelectRepeatBindingImpl extends ItemSelectRepeatBinding {
    /**
     * Maps resource id to slot: the icon goes to 1 and the label to 2, which the constructor casts
     * in that order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgIcon, 1);
        sViewsWithIds.put(R.id.txtLabel, 2);
    }

    public ItemSelectRepeatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Null for includes, because the layout includes no other layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ItemSelectRepeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (DTextView) bindings[2]);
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
        // Only the flags are reset; the views stay as the caller left them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
