package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the progress dialog's layout; BaseActivity shows its root.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    public LoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
