/*
 * Abstract holder for a row with a root layout and one text view, plus a category variable that a
 * subclass reads in its binding pass once setCategory marks it dirty.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.Category;
import com.brivonor.base.widget.DTextView;

public abstract class ItemCategoryBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    /**
     * executeBindings reads this only when bit 0x1 or 0x2 is dirty; assigning it sets no bit, while
     * setCategory sets 0x1.
     */
    public Category category;
    public final DTextView subView;

    /**
     * localFieldCount goes straight to ViewDataBinding, and both views arrive already cast from
     * the subclass's slot array.
     */
    public ItemCategoryBinding(Object component, View view, int localFieldCount, LinearLayout rootLayout, DTextView subView) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.subView = subView;
    }

    public abstract void setCategory(Category category);
}
