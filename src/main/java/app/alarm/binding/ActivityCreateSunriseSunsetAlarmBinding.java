/*
 * Declares the abstract binding for the sunrise/sunset alarm screen. It holds the included toolbar
 * and common alarm bindings, two text views, a pager and an activity slot. A subclass passes the
 * mapped views in constructor order and implements setActivity to store the activity and schedule
 * a rebind.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;
import com.brivonor.base.widget.CustomViewPager;
import com.brivonor.base.widget.DTextView;

/**
 * Base for the sunrise/sunset alarm screen. The toolbar and common alarm section are included
 * bindings held here beside three plain views.
 */
public abstract class ActivityCreateSunriseSunsetAlarmBinding extends ViewDataBinding {
    public final IncludeAlarmCommonBinding commonBinding;
    public final CustomViewPager pager;
    public final DTextView descriptionText;
    public final DTextView addAlarmText;
    public final ToolbarBinding toolbarBinding;

    /**
     * This field is public and not final. The subclass's setActivity writes it and its click
     * handling reads it, so it is null until that call.
     */
    public CreateSunriseSunsetAlarmActivity activity;

    /**
     * The argument order is not the field order. addAlarmText comes before descriptionText, and
     * the pager comes last.
     */
    public ActivityCreateSunriseSunsetAlarmBinding(final Object component, final View view, final int localFieldCount, final ToolbarBinding toolbarBinding, final IncludeAlarmCommonBinding commonBinding, final DTextView addAlarmText, final DTextView descriptionText, final CustomViewPager pager) {
        super(component, view, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Both included bindings are registered as contained bindings of this one.
        this.setContainedBinding(this.toolbarBinding);
        this.commonBinding = commonBinding;
        this.setContainedBinding(this.commonBinding);
        this.addAlarmText = addAlarmText;
        this.descriptionText = descriptionText;
        this.pager = pager;
    }

    public abstract void setActivity(final CreateSunriseSunsetAlarmActivity activity);
}
