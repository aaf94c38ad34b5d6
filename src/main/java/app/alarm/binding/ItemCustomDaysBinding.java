/*
 * Abstract base that keeps a container layout and its text view as final fields; a subclass
 * supplies both from its slot array and handles all pass scheduling.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.DTextView;

/**
 * Holder for a layout with one text view; it keeps the two view references and binds nothing
 * itself.
 */
public abstract class ItemCustomDaysBinding extends ViewDataBinding {
    public final LinearLayout llDay;
    public final DTextView txtDay;

    /**
     * Both views are stored exactly as passed, so a null from the subclass's slot array stays null
     * here.
     */
    public ItemCustomDaysBinding(final Object component, final View view, final int localFieldCount, final LinearLayout container, final DTextView textView) {
        super(component, view, localFieldCount);
        this.llDay = container;
        this.txtDay = textView;
    }
}
