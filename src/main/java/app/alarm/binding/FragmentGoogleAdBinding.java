/*
 * Stores the banner container so code holding the binding can add views to adTopLayout.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the AdMob banner fragment: adTopLayout holds the ad view.
 */
public abstract class FragmentGoogleAdBinding extends ViewDataBinding {
    public final LinearLayout adTopLayout;

    public FragmentGoogleAdBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adTopLayout) {
        super(bindingComponent, root, localFieldCount);
        // Set once here. FragmentGoogleAdBindingImpl passes its root view.
        this.adTopLayout = adTopLayout;
    }
}
