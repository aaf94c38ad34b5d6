/*
 * Forwards the component, root and local field count to ViewDataBinding and declares no views of
 * its own.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the progress dialog's layout; BaseActivity shows its root.
 */
public abstract class DialogProgressBinding extends ViewDataBinding {
    public DialogProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
