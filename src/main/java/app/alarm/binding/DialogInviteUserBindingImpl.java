/*
 * Finds the invite-user dialog's root and four id-only views, then requests a bind pass that only
 * clears its flag. The flag is always read and written under the binding's lock.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brivonor.alarm.R;
import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

/**
 * Binding with no expressions for dialog_invite_user: the root, then the field and its three
 * texts found by id.
 */
public class DialogInviteUserBindingImpl extends DialogInviteUserBinding {
    /**
     * Ids map to slots 1 to 4, and the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.textPositive, 2);
        sViewsWithIds.put(R.id.textNegative, 3);
        sViewsWithIds.put(R.id.textHeader, 4);
    }

    public DialogInviteUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, with null for included layouts because there are none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public DialogInviteUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass: editText, textPositive, textNegative,
        // textHeader.
        super(bindingComponent, root, 0, (DEditText) bindings[1], (DTextView) bindings[2], (DTextView) bindings[3],
                (DTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. The initial -1 is replaced here during construction.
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
            // Clears the flag without touching any view, because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
