/*
 * Maps the full-image layout's root FrameLayout and its imgFull view, keeps the root as
 * fullImageContainer, and requests a bind. Pass cycles only set and clear one flag.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions. The array has 2 slots: 0 is the root FrameLayout and 1 is imgFull.
 */
public class FragmentImageBindingImpl extends FragmentImageBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places imgFull in slot 1 by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the first executeBindings() clears them, so hasPendingBindings() reports pending before then.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.imgFull, 1);
    }

    public FragmentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and imgFull at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is bound.
        super(bindingComponent, root, 0
                , (com.brivonor.base.widget.TouchImageView) bindings[1]
        );
        // Slot 0 is cast to FrameLayout, so the layout's root element must be one.
        this.fullImageContainer = (android.widget.FrameLayout) bindings[0];
        this.fullImageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only clears the flags; there are no bound values to write.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declared after the methods but assigned exactly once in the constructor, as a final field
     * must be.
     */
    public final android.widget.FrameLayout fullImageContainer;
}
