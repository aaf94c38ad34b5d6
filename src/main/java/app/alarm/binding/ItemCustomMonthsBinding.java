/*
 * Keeps a background layout and a title text view as final fields, taking them already cast from a
 * subclass constructor.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a title row, holding its background layout and title text. It declares no variables.
 */
public abstract class ItemCustomMonthsBinding extends ViewDataBinding {

    public ItemCustomMonthsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llBackground
        , com.brivonor.base.widget.DTextView txtTitle
    ) {
        // localFieldCount reaches ViewDataBinding unchanged; the subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = llBackground;
        this.titleText = txtTitle;
    }
    // widgets
    public final android.widget.LinearLayout backgroundLayout;
    public final com.brivonor.base.widget.DTextView titleText;
}
