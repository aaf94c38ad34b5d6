package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binding with no expressions. The array has 3 slots: 0 is the root LinearLayout, 1 the image and
 * 2 the title.
 */
public class SlideBinding extends SlideBaseBinding {


    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the first a() clears them.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.imgSlider, 1);
        sViewsWithIds.put(R.id.txtSlideTitle, 2);
    }

    public SlideBinding(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SlideBinding(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.brivonor.base.widget.DTextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        f();
    }

    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            // 0x1 is the only bit set here.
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

    public final android.widget.LinearLayout rootLayout;

}
