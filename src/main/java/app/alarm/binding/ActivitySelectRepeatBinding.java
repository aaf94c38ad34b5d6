/*
 * Holds the views and the activity field shared by the repeat type screen's binding. The toolbar
 * is registered as a contained binding of this one.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.RepeatReminderActivity;
import com.brivonor.base.widget.CustomViewPager;

/**
 * Shared fields for the repeat screen bindings. The toolbar is an included binding, passed in
 * already built from the bindings array.
 */
public abstract class ActivitySelectRepeatBinding extends  ViewDataBinding {

    public final LinearLayout layoutDays;
    public final LinearLayout layoutMonth;
    public final CustomViewPager viewPager;
    /**
     * Not final: setActivity() in the subclass writes it, and the click handler reads it each time
     * a click arrives.
     */
    public RepeatReminderActivity activity;
    public final ToolbarBinding toolbarBinding;

    public ActivitySelectRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbarBinding, LinearLayout layoutDays, LinearLayout layoutMonth
        , CustomViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Makes this binding the toolbar's containing binding, so the toolbar's rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        this.layoutDays = layoutDays;
        this.layoutMonth = layoutMonth;
        this.viewPager = viewPager;
    }


    /**
     * Implementations store the activity and raise its dirty bit.
     */
    public abstract void setActivity(RepeatReminderActivity activity);

}
