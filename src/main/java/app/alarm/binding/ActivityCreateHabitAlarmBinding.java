package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the habit alarm screen. activity is the only field that is not final and may be null
 * until setActivity is called.
 */
public abstract class ActivityCreateHabitAlarmBinding extends ViewDataBinding {

    public com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity activity;

    public final com.brivonor.base.widget.DEditText labelEdit;
    public final app.alarm.binding.ToolbarBinding toolbar;
    public final android.widget.LinearLayout rootLayout;
    public final app.alarm.binding.IncludeAlarmCommonBinding commonAlarmBinding;


    public final android.widget.LinearLayout repeatLayout;

    public final android.widget.LinearLayout repeatMainLayout;


    public final android.widget.LinearLayout soundLayout;
    
    public final android.widget.LinearLayout snoozeLayout;
    
    public final android.widget.LinearLayout labelLayout;

    public final android.widget.LinearLayout timeRowLayout;

    public final android.widget.LinearLayout repeatRowLayout;


    public final android.widget.LinearLayout soundRowLayout;
    
    public final android.widget.LinearLayout snoozeRowLayout;
    
    public final android.widget.LinearLayout labelRowLayout;
    

    public final com.brivonor.base.widget.DTextView addAlarmText;

    public final com.brivonor.base.widget.DTextView leaveTextView;

    public final com.brivonor.base.widget.DTextView contactText;

    public final com.brivonor.base.widget.DTextView doseText;
    public final com.brivonor.base.widget.DTextView soundText;
    public final com.brivonor.base.widget.DTextView snoozeText;
    public final com.brivonor.base.widget.DTextView labelText;

    public final com.brivonor.base.widget.DTextView dayTextView;
    
    public final com.brivonor.base.widget.DTextView hintText;
    
    public final com.brivonor.base.widget.CustomViewPager viewPager;

    /**
     * Arguments are positional, so callers must keep this exact order. llSnooze comes before
     * llSound here even though the fields are declared sound first.
     */
    public ActivityCreateHabitAlarmBinding(Object bindingComponent, View root, int localFieldCount
            , com.brivonor.base.widget.DEditText edtLabel
            , android.widget.ImageView imgRepeat
            , android.widget.ImageView imgSnooze
            , android.widget.ImageView imgSound
            , android.widget.ImageView meImg
            , android.widget.ImageView weImg
            , app.alarm.binding.ToolbarBinding toolbar
            , android.widget.LinearLayout rootLayout
            , app.alarm.binding.IncludeAlarmCommonBinding commonAlarm
            , android.widget.LinearLayout llRepeat
            , android.widget.LinearLayout llRepeatReminderMain
            , android.widget.LinearLayout llSnooze
            , android.widget.LinearLayout llSound
            , android.widget.LinearLayout llLabel
            , android.widget.LinearLayout llTimeView
            , android.widget.LinearLayout timeRowLayout
            , android.widget.LinearLayout repeatRowLayout
            , android.widget.LinearLayout soundRowLayout
            , android.widget.LinearLayout llParent
            , android.widget.LinearLayout snoozeRowLayout
            , android.widget.LinearLayout labelRowLayout
            , com.brivonor.base.widget.DTextView txtArrive
            , com.brivonor.base.widget.DTextView txtLeave
            , com.brivonor.base.widget.DTextView txtTime
            , com.brivonor.base.widget.DTextView txtRepeat
            , com.brivonor.base.widget.DTextView txtSound
            , com.brivonor.base.widget.DTextView txtSnooze
            , com.brivonor.base.widget.DTextView txtLabel
            , com.brivonor.base.widget.DTextView txtDays
            , com.brivonor.base.widget.DTextView txtSendLocation
            , com.brivonor.base.widget.DTextView txtTitle
            , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelEdit = edtLabel;

        // The included toolbar and common bindings are stored and run from executeBindings().
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.commonAlarmBinding = commonAlarm;
        setContainedBinding(this.commonAlarmBinding);
        // Some fields take differently named views: llRepeat becomes repeatLayout, txtDays becomes
        // dayTextView and txtSendLocation becomes hintText.
        this.repeatLayout = llRepeat;
        this.repeatMainLayout = llRepeatReminderMain;
        this.soundLayout = llSound;
        this.snoozeLayout = llSnooze;
        this.labelLayout = llLabel;

        this.timeRowLayout = timeRowLayout;
        this.repeatRowLayout = repeatRowLayout;
        this.soundRowLayout = soundRowLayout;

        this.snoozeRowLayout = snoozeRowLayout;
        this.labelRowLayout = labelRowLayout;



        this.addAlarmText = txtArrive;
        this.leaveTextView = txtLeave;
        this.contactText = txtTime;
        this.doseText = txtRepeat;
        this.soundText = txtSound;
        this.snoozeText = txtSnooze;
        this.labelText = txtLabel;
        this.dayTextView = txtDays;
        this.hintText = txtSendLocation;
        // imgRepeat, imgSnooze, imgSound, meImg, weImg, llTimeView, llParent and txtTitle are
        // accepted but not stored.
        this.viewPager = vpAdView;
    }
    /**
     * Subclasses decide how setting the activity marks the binding for refresh.
     */
    public abstract void setActivity(com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity activity);
}
