package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binds one text into a removable row. Bit 0x1 marks a new text and 0x2 the initial bind.
 */
public class ItemRemoveBinding extends ItemRemoveBindingBase {

    public static final ViewDataBinding.j_2 includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only imgRemove is ids-only, at 2. textItem at 1 is bound and has its tag cleared.
        viewsWithIds.put(R.id.imgRemove, 2);
    }

    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemRemoveBinding(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public ItemRemoveBinding(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textItem.setTag(null);
        a(root);
        f();
    }

    @Override
    public void a() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once before the mask test. The text is written on a new value or on the initial
        // bind, null included.
        java.lang.String textValue = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            d.l.l.c_2.a(this.textItem, textValue);
        }
    }

    @Override
    public void setText(String text) {
        // Field written before the bit, so the next pass sees the new text.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(2);
        super.g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        g();
    }
}
