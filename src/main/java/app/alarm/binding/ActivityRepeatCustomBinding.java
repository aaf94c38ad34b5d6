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
        , android.widget.LinearLayout dayRowOne
        , android.widget.LinearLayout dayRowTwo
        , android.widget.LinearLayout llDayRowThree
        , android.widget.TableLayout llDays
        , android.widget.LinearLayout llDaysRowFour
        , android.widget.LinearLayout llDaysRowFive
        , android.widget.TableLayout llDaysTwo
        , android.widget.LinearLayout llDaysTwoRowSix
        , android.widget.LinearLayout llDaysTwoRowSeven
        , com.brivonor.base.widget.DTextView txtOne
        , com.brivonor.base.widget.DTextView txtOneTwo
        , com.brivonor.base.widget.DTextView txtThree
        , com.brivonor.base.widget.DTextView txtTwo
        , com.brivonor.base.widget.DTextView txtTwoTwo
        , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Marks this binding as the toolbar's container, so the toolbar's rebind requests pass
        // through it.
        setContainedBinding(this.toolbarBinding);
        this.dayRowOne = dayRowOne;
        this.dayRowTwo = dayRowTwo;
        this.llDayRowThree = llDayRowThree;
        this.llDays = llDays;
        this.llDaysRowFour = llDaysRowFour;
        this.llDaysRowFive = llDaysRowFive;
        this.llDaysTwo = llDaysTwo;
        this.llDaysTwoRowSix = llDaysTwoRowSix;
        this.llDaysTwoRowSeven = llDaysTwoRowSeven;
        this.txtOne = txtOne;
        this.txtOneTwo = txtOneTwo;
        this.txtThree = txtThree;
        this.txtTwo = txtTwo;
        this.txtTwoTwo = txtTwoTwo;
        this.vpAdView = vpAdView;
        this.dayTable = llDays;
        this.dayTableTwo = llDaysTwo;
        this.dayRowThree = llDayRowThree;
        this.dayRowFour = llDaysRowFour;
        this.dayRowFive = llDaysRowFive;
        this.dayRowSix = llDaysTwoRowSix;
        this.dayRowSeven = llDaysTwoRowSeven;
        this.optionOneText = txtOne;
        this.optionTwoText = txtOneTwo;
        this.optionThreeText = txtThree;
        this.optionFourText = txtTwo;
        this.optionFiveText = txtTwoTwo;
        this.viewPager = vpAdView;
    }
    // variables
    public abstract void setActivity(com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity
 Activity);

    /**
     * Set through setActivity. It may be null until an activity is supplied.
     */
    public com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity activity;

    // widgets
    public final ToolbarBinding toolbarBinding;
    public final android.widget.LinearLayout dayRowOne;
    public final android.widget.LinearLayout dayRowTwo;
    public final android.widget.LinearLayout llDayRowThree;
    /**
     * llDays and llDaysTwo are TableLayouts, while each row field is a LinearLayout.
     */
    public final android.widget.TableLayout llDays;
    public final android.widget.LinearLayout llDaysRowFour;
    public final android.widget.LinearLayout llDaysRowFive;
    public final android.widget.TableLayout llDaysTwo;
    public final android.widget.LinearLayout llDaysTwoRowSix;
    public final android.widget.LinearLayout llDaysTwoRowSeven;
    public final com.brivonor.base.widget.DTextView txtOne;
    public final com.brivonor.base.widget.DTextView txtOneTwo;
    public final com.brivonor.base.widget.DTextView txtThree;
    public final com.brivonor.base.widget.DTextView txtTwo;
    public final com.brivonor.base.widget.DTextView txtTwoTwo;
    public final com.brivonor.base.widget.CustomViewPager vpAdView;

    // the names ActivityRepeatCustomBindingImpl and the activity use for the views above
    public final android.widget.TableLayout dayTable;
    public final android.widget.TableLayout dayTableTwo;
    public final android.widget.LinearLayout dayRowThree;
    public final android.widget.LinearLayout dayRowFour;
    public final android.widget.LinearLayout dayRowFive;
    public final android.widget.LinearLayout dayRowSix;
    public final android.widget.LinearLayout dayRowSeven;
    public final com.brivonor.base.widget.DTextView optionOneText;
    public final com.brivonor.base.widget.DTextView optionTwoText;
    public final com.brivonor.base.widget.DTextView optionThreeText;
    public final com.brivonor.base.widget.DTextView optionFourText;
    public final com.brivonor.base.widget.DTextView optionFiveText;
    public final com.brivonor.base.widget.CustomViewPager viewPager;
}
