/*
 * Reuses the general alarm row's binding for the sunrise row by passing the view straight to its
 * constructor.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds a sunrise/sunset alarm row (item_sunrise_alarm), which has the views and bindings of the
 * general alarm row.
 */
public class ItemSunriseAlarmBindingImpl extends ItemGeneralAlarmBindingImpl {
    public ItemSunriseAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
