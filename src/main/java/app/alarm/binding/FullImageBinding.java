package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions. The array has 2 slots: 0 is the root FrameLayout and 1 is imgFull.
 */
public class FullImageBinding extends TouchImageBaseBinding {

    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the first a() clears them, so e() reports pending before then.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.imgFull, 1);
    }

    public FullImageBinding(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FullImageBinding(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brivonor.base.widget.TouchImageView) bindings[1]
        );
        this.fullImageContainer = (android.widget.FrameLayout) bindings[0];
        this.fullImageContainer.setTag(null);
        a(root);
        f();
    }
    /**
     * Only clears the flags; there are no bound values to write.
     */
    @Override
    public void a() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void f() {
        synchronized(this) {
            // 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final android.widget.FrameLayout fullImageContainer;
}
