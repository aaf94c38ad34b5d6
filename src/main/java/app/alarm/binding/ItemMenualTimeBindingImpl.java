/*
 * Shows one string in a row's text view. setText stores the string and raises bit 0x1, and
 * invalidateAll sets 0x2; each one schedules a rebind. executeBindings takes and clears the bits
 * under the lock and writes the text when either bit was set. The constructor maps three slots:
 * the root, the text view and the remove icon.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;

/**
 * Binds one text into a removable row. Bit 0x1 marks a new text and 0x2 the initial bind.
 */
public class ItemMenualTimeBindingImpl extends ItemMenualTimeBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only imgRemove is ids-only, at 2. textItem at 1 is bound and has its tag cleared.
        viewsWithIds.put(R.id.imgRemove, 2);
    }

    public final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set until the constructor's invalidateAll leaves only 0x2.
     */
    public long dirtyFlags = -1L;

    public ItemMenualTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the bound text view and 2 the remove icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public ItemMenualTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[1]
        );
        // The root and the text view have their tags cleared after mapping; the icon's tag is not
        // touched.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits out under the lock means a setText during the pass leaves a new bit
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once before the mask test. The text is written on a new value or on the initial
        // bind, null included.
        java.lang.String textValue = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItem, textValue);
        }
    }

    @Override
    public void setText(String text) {
        // Field written before the bit, so the next pass sees the new text.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1. The 0x3 test still passes, so the text is still written.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
