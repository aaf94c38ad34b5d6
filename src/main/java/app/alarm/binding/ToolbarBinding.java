/*
 * Base binding type for the toolbar layout; it adds no views or variables and only passes its
 * arguments to ViewDataBinding.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the toolbar layout the screens include. It binds no values; BaseActivity finds the
 * toolbar's views by id.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
