/*
 * Stores the banner container so code holding the binding can add views to adTopLayout.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Facebook banner fragment: adTopLayout holds the ad view.
 */
public abstract class FragmentAdBinding extends ViewDataBinding {
    public final LinearLayout adTopLayout;

    public FragmentAdBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adTopLayout) {
        super(bindingComponent, root, localFieldCount);
        // Set once here. FragmentAdBindingImpl passes its root view.
        this.adTopLayout = adTopLayout;
    }
}
