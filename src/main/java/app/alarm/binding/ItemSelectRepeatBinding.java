/*
 * Keeps the icon and label views of a repeat-choice row for callers to set directly, since nothing
 * is bound to them.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.DTextView;

/**
 * Icon and label views only. This base declares no bound variable.
 */
public abstract class ItemSelectRepeatBinding extends  ViewDataBinding {

    public final ImageView imageIcon;
    public final DTextView textLabel;

    /**
     * _localFieldCount goes straight to the base class; the subclass passes 0.
     */
    public ItemSelectRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageIcon, DTextView textLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }


}
