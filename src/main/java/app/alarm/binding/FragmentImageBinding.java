/*
 * Forwards the component, root and local field count to ViewDataBinding for the full-image
 * fragment layout.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.base.widget.TouchImageView;

/**
 * imgFull is accepted but not kept in any field.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {
    public FragmentImageBinding(Object bindingComponent, View root, int localFieldCount
            , TouchImageView imgFull
    ) {
        // Only the three ViewDataBinding arguments are forwarded.
        super(bindingComponent, root, localFieldCount);
    }
}
