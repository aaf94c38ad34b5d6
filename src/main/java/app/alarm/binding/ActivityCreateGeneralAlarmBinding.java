/*
 * Keeps the general-alarm views as final fields filled by one positional constructor. It registers
 * the included toolbar binding as contained in this one. The activity field and its setter are
 * left to a subclass.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;
import com.brivonor.base.widget.CustomViewPager;
import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

/**
 * Base for the general alarm screen: the label field, the snooze and sound rows, the four texts,
 * the day table, the ad pager and the included toolbar.
 */
public abstract class ActivityCreateGeneralAlarmBinding extends ViewDataBinding {
    public final DEditText edtLabel;
    public final LinearLayout llSnooze;
    public final LinearLayout llSound;
    public final DTextView txtAddAlarm;
    public final DTextView txtSnooze;
    public final DTextView txtSound;
    public final DTextView txtTime;
    public final TableLayout tlDays;
    public final CustomViewPager viewPager;
    public final ToolbarBinding toolbarBinding;

    /**
     * Null until setActivity is called. The subclass reads four of its text fields when binding
     * and writes them back from text watchers.
     */
    public CreateGeneralAlarmActivity activity;

    /**
     * Takes fifteen positional arguments that callers must pass in exactly this order. imgSnooze
     * and llDays are accepted but not stored, and llDaysView is kept as tlDays.
     */
    public ActivityCreateGeneralAlarmBinding(Object bindingComponent, View root, int localFieldCount, DEditText edtLabel,
            ImageView imgSnooze, ToolbarBinding toolbar, LinearLayout llDays, TableLayout llDaysView,
            LinearLayout llSnooze, LinearLayout llSound, DTextView txtAddAlarm, DTextView txtSnooze,
            DTextView txtSound, DTextView txtTime, CustomViewPager vpAdView) {
        super(bindingComponent, root, localFieldCount);
        this.edtLabel = edtLabel;
        this.toolbarBinding = toolbar;
        // Registered right after the field is set, because the toolbar is an included binding
        // rather than a plain view.
        setContainedBinding(this.toolbarBinding);
        this.tlDays = llDaysView;
        this.llSnooze = llSnooze;
        this.llSound = llSound;
        this.txtAddAlarm = txtAddAlarm;
        this.txtSnooze = txtSnooze;
        this.txtSound = txtSound;
        this.txtTime = txtTime;
        this.viewPager = vpAdView;
    }

    public abstract void setActivity(CreateGeneralAlarmActivity activity);
}
