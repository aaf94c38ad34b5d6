/*
 * Holds the views of the ringing-alarm layout as final fields, set once by the constructor, along
 * with the activity reference that a subclass stores in setActivity. The constructor's parameters
 * are positional and must be passed in this exact order. vpAdView comes last and is kept as
 * viewPager.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.AlarmActivity;
import com.brivonor.base.widget.CustomViewPager;
import com.brivonor.base.widget.DTextView;

/**
 * Base for the ringing-alarm screen: time, day and label texts, the call/email button, the snooze
 * and dismiss rows and the ad pager. Clicks go to the activity set through setActivity.
 */
public abstract class ActivityAlarmBinding extends ViewDataBinding {
    public final DTextView btnAction;
    public final LinearLayout llDismiss;
    public final LinearLayout llSnooze;
    public final DTextView txtDay;
    public final DTextView txtLabel;
    public final DTextView txtTime;
    public final CustomViewPager viewPager;

    /**
     * Public and not final. It stays null until setActivity is called, and the subclass reads it
     * only when a click arrives.
     */
    public AlarmActivity activity;

    public ActivityAlarmBinding(Object bindingComponent, View root, int localFieldCount, DTextView btnAction,
            LinearLayout llDismiss, LinearLayout llSnooze, DTextView txtDay, DTextView txtLabel, DTextView txtTime,
            CustomViewPager vpAdView) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.llDismiss = llDismiss;
        this.llSnooze = llSnooze;
        this.txtDay = txtDay;
        this.txtLabel = txtLabel;
        this.txtTime = txtTime;
        this.viewPager = vpAdView;
    }

    /**
     * Implementations store the activity and mark the binding for a rebind.
     */
    public abstract void setActivity(AlarmActivity activity);
}
