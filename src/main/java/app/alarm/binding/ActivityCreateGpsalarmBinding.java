/*
 * Keeps only the included toolbar binding and registers it as contained in this binding. The other
 * four views are passed in by the subclass and dropped here, and the subclass adds its own fields.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Of the five views passed in, only toolbar is kept. The other four are accepted and not stored.
 */
public abstract class ActivityCreateGpsalarmBinding extends ViewDataBinding {
    public final app.alarm.binding.ToolbarBinding toolbar;

    public ActivityCreateGpsalarmBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout fmRadiusPicker
            , app.alarm.binding.ToolbarBinding toolbar
            , com.brivonor.base.widget.DTextView txtArrive
            , com.brivonor.base.widget.DTextView txtLeave
            , com.brivonor.base.widget.DTextView txtTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}
