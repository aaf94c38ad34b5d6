/*
 * Declares the abstract binding for the custom repeat screen. The constructor takes the toolbar
 * include and fifteen views and stores each under its parameter name, except vpAdView, which is
 * stored as viewPager. It also registers the toolbar as a contained binding. The activity slot is
 * public and is filled by the subclass's setActivity.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the custom repeat reminder screen. It holds the toolbar include, two day tables with
 * their rows, five day text views, the ad pager and the activity variable.
 */
public abstract class ActivityRepeatCustomBinding extends ViewDataBinding {

    /**
     * Every argument is kept as a field. The subclass must pass the views in exactly this order,
     * since several share a type and a swap would not fail the cast.
     */
    public ActivityRepeatCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbarBinding
        , android.widget.LinearLayout llDaily
        , android.widget.LinearLayout llCustom
        , android.widget.LinearLayout llDays
        , android.widget.TableLayout llDaysView
        , android.widget.LinearLayout llMonth
        , android.widget.LinearLayout llMonthInterval
        , android.widget.TableLayout llMothView
        , android.widget.LinearLayout llWeekInterval
        , android.widget.LinearLayout llYearInterval
        , com.brivonor.base.widget.DTextView txtDaily
        , com.brivonor.base.widget.DTextView txtMonthInterval
        , com.brivonor.base.widget.DTextView txtIntervalType
        , com.brivonor.base.widget.DTextView txtWeekInterval
        , com.brivonor.base.widget.DTextView txtYearInterval
        , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        // The local field count goes straight to the base, and the toolbar must be assigned before
        // setContainedBinding reads the field.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Marks this binding as the toolbar's container, so the toolbar's rebind requests pass
        // through it.
        setContainedBinding(this.toolbarBinding);
        // The parameters are mostly alphabetical, with two exceptions a caller must match:
        // llCustom follows llDaily, and txtIntervalType sits between txtMonthInterval and
        // txtWeekInterval.
        this.llDaily = llDaily;
        this.llCustom = llCustom;
        this.llDays = llDays;
        this.llDaysView = llDaysView;
        this.llMonth = llMonth;
        this.llMonthInterval = llMonthInterval;
        this.llMothView = llMothView;
        this.llWeekInterval = llWeekInterval;
        this.llYearInterval = llYearInterval;
        this.txtDaily = txtDaily;
        this.txtMonthInterval = txtMonthInterval;
        this.txtIntervalType = txtIntervalType;
        this.txtWeekInterval = txtWeekInterval;
        this.txtYearInterval = txtYearInterval;
        // The pager is the one view stored under a new name, viewPager, not vpAdView.
        this.viewPager = vpAdView;
    }
    // variables
    public abstract void setActivity(com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity
 activity);

    /**
     * Set through setActivity. It may be null until an activity is supplied.
     */
    public com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity activity;

    // widgets
    public final ToolbarBinding toolbarBinding;
    /**
     * Seven of the nine layout fields are LinearLayouts. As with the text views, a mixup among
     * them would compile and cast without error.
     */
    public final android.widget.LinearLayout llDaily;
    public final android.widget.LinearLayout llCustom;
    public final android.widget.LinearLayout llDays;
    /**
     * llDaysView and llMothView are TableLayouts, while each row field is a LinearLayout.
     */
    public final android.widget.TableLayout llDaysView;
    public final android.widget.LinearLayout llMonth;
    public final android.widget.LinearLayout llMonthInterval;
    public final android.widget.TableLayout llMothView;
    public final android.widget.LinearLayout llWeekInterval;
    public final android.widget.LinearLayout llYearInterval;
    /**
     * The five DTextView fields share one type, so only their position in the constructor tells
     * them apart.
     */
    public final com.brivonor.base.widget.DTextView txtDaily;
    public final com.brivonor.base.widget.DTextView txtMonthInterval;
    public final com.brivonor.base.widget.DTextView txtIntervalType;
    public final com.brivonor.base.widget.DTextView txtWeekInterval;
    public final com.brivonor.base.widget.DTextView txtYearInterval;
    /**
     * The pager is the last argument and the only CustomViewPager, so a wrong slot passed here
     * would fail its cast at construction.
     */
    public final com.brivonor.base.widget.CustomViewPager viewPager;
}
