/*
 * Keeps the alarm form's label field and its repeat, snooze and sound labels out of eleven views
 * passed in by the subclass. The remaining parameters only fix the argument order.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Of the eleven views passed in, only labelEdit and the three text labels are kept. The image
 * views and layouts are not stored.
 */
public abstract class IncludeAlarmCommonBinding extends ViewDataBinding {



    /**
     * The only kept editable view.
     */
    public final com.brivonor.base.widget.DEditText labelEdit;


    public final com.brivonor.base.widget.DTextView repeatReminderLabel;
    public final com.brivonor.base.widget.DTextView snoozeLabel;
    public final com.brivonor.base.widget.DTextView soundLabel;

    /**
     * Parameter order is fixed; IncludeAlarmCommonBindingImpl passes slots 11, 4, 10, 7, 2, 1, 8, 5, 3, 9, 6
     * in this order.
     */
    public IncludeAlarmCommonBinding(Object bindingComponent, View root, int localFieldCount
            , com.brivonor.base.widget.DEditText edtLabel
            , android.widget.ImageView imgRepeatReminder
            , android.widget.ImageView imgSnooze
            , android.widget.ImageView imgSound
            , android.widget.LinearLayout llRepeatReminder
            , android.widget.LinearLayout llRepeatReminderMain
            , android.widget.LinearLayout llSnooze
            , android.widget.LinearLayout llSound
            , com.brivonor.base.widget.DTextView txtRepeatReminder
            , com.brivonor.base.widget.DTextView txtSnooze
            , com.brivonor.base.widget.DTextView txtSound
    ) {
        // Only the binding runtime receives the component, root and field count. The image views
        // and layouts are dropped after this point.
        super(bindingComponent, root, localFieldCount);
        this.labelEdit = edtLabel;

        // These three labels come from the txtRepeatReminder, txtSnooze and txtSound parameters in
        // that order.
        this.repeatReminderLabel = txtRepeatReminder;
        this.snoozeLabel = txtSnooze;
        this.soundLabel = txtSound;
    }
}
