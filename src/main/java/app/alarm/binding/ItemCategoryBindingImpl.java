/*
 * Shows one category's getSub() text in a row's text view. setCategory stores the object and sets
 * bit 0x1, invalidateAll sets 0x2, and both request a pass. executeBindings takes and clears the
 * bits under the lock, then writes the text when either bit was set. A null category writes null,
 * which leaves the text view empty.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivonor.alarm.models.Category;
import com.brivonor.base.widget.DTextView;

/**
 * Category row binding that shows category.getSub() in subView. There are no includes or extra id
 * views, so both tables are null.
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding {
    public static final ViewDataBinding.IncludedLayouts sBindingInfo;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sBindingInfo = null;
        sViewsWithIds = null;
    }

    public ItemCategoryBindingImpl(final DataBindingComponent component, final View view) {
        // Two slots: the root layout at 0 and subView at 1.
        this(component, view, mapBindings(component, view, 2, ItemCategoryBindingImpl.sBindingInfo, ItemCategoryBindingImpl.sViewsWithIds));
    }

    public ItemCategoryBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // No observed fields, so rebinding is driven only by dirtyFlags.
        super(component, view, 0, (LinearLayout)array[0], (DTextView)array[1]);
        // invalidateAll below immediately replaces this with 2, which is the value that keeps the
        // binding pending.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Clears the tag mapBindings used to find subView, so no binding marker stays on the view.
        this.subView.setTag(null);
        // Stores this binding on the root view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Stays null unless a bit is set and a category is present.
        String categorySub;
        long dirtyFlags;
        // Reading and clearing under one lock means a racing setCategory is either in this
        // snapshot or leaves 0x1 for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Category category = this.category;
        // 0x2 is set on a full rebind
        long categoryDirty = dirtyFlags & 0x3L;
        // Example: flags 0x1 with a category whose getSub() returns text writes that text, while
        // flags 0x1 with a null category writes null.
        if (categoryDirty != 0L && category != null) {
            categorySub = category.getSub();
        } else {
            categorySub = null;
        }
        // Skipped when no bit is set, so an idle pass leaves the view untouched.
        if (categoryDirty != 0L) {
            TextViewBindingAdapter.setText(this.subView, categorySub);
        }
    }

    @Override
    public void setCategory(Category category) {
        // Field written before the bit, so the next pass sees the new category.
        this.category = category;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Schedules a pass; the view changes only when that pass runs.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after every setCategory or
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; the next pass reads whatever category is current.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
