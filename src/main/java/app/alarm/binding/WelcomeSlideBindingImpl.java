/*
 * Maps a welcome slide into its root, image and title, hands the two views to the base class and
 * keeps the root here. The dirty flag only tracks whether a pass is due. invalidateAll sets bit
 * 0x1 and schedules a pass, and executeBindings clears the flag without writing any view, so the
 * image and title are left for callers to set.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions. The array has 3 slots: 0 is the root LinearLayout, 1 the image and
 * 2 the title.
 */
public class WelcomeSlideBindingImpl extends WelcomeSlideBinding {


    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the first executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.imgSlider, 1);
        sViewsWithIds.put(R.id.txtSlideTitle, 2);
    }

    public WelcomeSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, matching the root and the two ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WelcomeSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.brivonor.base.widget.DTextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping; the image and title tags are not touched.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit set here.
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

    public final android.widget.LinearLayout rootLayout;

}
