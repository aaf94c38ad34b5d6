/*
 * Declares the habit-alarm screen's views as final fields filled by one positional constructor. It
 * registers the included toolbar and common-alarm bindings as contained in this binding, and
 * leaves the activity setter to a subclass. Of the thirty-two values passed in, twenty-four are
 * kept and the rest are dropped. Field names do not match parameter names, so a layout change must
 * be traced through the constructor by position.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the habit alarm screen. activity is the only field that is not final and may be null
 * until setActivity is called.
 */
public abstract class ActivityCreateHabitAlarmBinding extends ViewDataBinding {

    /**
     * Nothing in this class reads it.
     */
    public com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity activity;

    /**
     * Comes from edtMedicine, the first view argument.
     */
    public final com.brivonor.base.widget.DEditText medicineEdit;
    public final app.alarm.binding.ToolbarBinding toolbar;
    public final android.widget.LinearLayout categoryLayout;
    /**
     * Typed as the abstract IncludeAlarmCommonBinding, so any subclass of it that is passed in
     * fits.
     */
    public final app.alarm.binding.IncludeAlarmCommonBinding commonAlarmBinding;


    /**
     * contactLayout comes from llContact and contactMainLayout from llContactMain, which are two
     * distinct views.
     */
    public final android.widget.LinearLayout contactLayout;

    public final android.widget.LinearLayout contactMainLayout;


    public final android.widget.LinearLayout endTimeLayout;
    
    public final android.widget.LinearLayout doseLayout;
    
    public final android.widget.LinearLayout intervalTimeLayout;

    public final android.widget.LinearLayout medicineMainLayout;

    public final android.widget.LinearLayout medicineNameLayout;


    public final android.widget.LinearLayout selectedTimeLayout;
    
    public final android.widget.LinearLayout startTimeLayout;
    
    public final android.widget.LinearLayout timeLayout;
    

    /**
     * Comes from txtAddAlarm.
     */
    public final com.brivonor.base.widget.DTextView addAlarmText;

    public final com.brivonor.base.widget.DTextView categoryText;

    public final com.brivonor.base.widget.DTextView contactText;

    /**
     * Comes from txtDose, which sits between txtContact and txtEndTime in the parameter list.
     */
    public final com.brivonor.base.widget.DTextView doseText;
    public final com.brivonor.base.widget.DTextView endTimeText;
    public final com.brivonor.base.widget.DTextView intervalTimeText;
    public final com.brivonor.base.widget.DTextView manualText;

    public final com.brivonor.base.widget.DTextView smartText;
    
    public final com.brivonor.base.widget.DTextView startTimeText;
    
    /**
     * Comes from vpAdView, the last constructor argument.
     */
    public final com.brivonor.base.widget.CustomViewPager viewPager;

    /**
     * Arguments are positional, so callers must keep this exact order. llDose comes before
     * llEndTime here even though the fields are declared end time first.
     */
    public ActivityCreateHabitAlarmBinding(Object bindingComponent, View root, int localFieldCount
            , com.brivonor.base.widget.DEditText edtMedicine
            , android.widget.ImageView imgCategory
            , android.widget.ImageView imgEndTime
            , android.widget.ImageView imgIntervalTime
            , android.widget.ImageView imgStartTime
            , android.widget.ImageView imgTime
            , app.alarm.binding.ToolbarBinding toolbar
            , android.widget.LinearLayout llCategory
            , app.alarm.binding.IncludeAlarmCommonBinding commonAlarm
            , android.widget.LinearLayout llContact
            , android.widget.LinearLayout llContactMain
            , android.widget.LinearLayout llDose
            , android.widget.LinearLayout llEndTime
            , android.widget.LinearLayout llIntervalTime
            , android.widget.LinearLayout llManualContainer
            , android.widget.LinearLayout llMedicineMain
            , android.widget.LinearLayout llMedicineName
            , android.widget.LinearLayout llSelectedTimeContainer
            , android.widget.LinearLayout llSmartContainer
            , android.widget.LinearLayout llStartTime
            , android.widget.LinearLayout llTime
            , com.brivonor.base.widget.DTextView txtAddAlarm
            , com.brivonor.base.widget.DTextView txtCategory
            , com.brivonor.base.widget.DTextView txtContact
            , com.brivonor.base.widget.DTextView txtDose
            , com.brivonor.base.widget.DTextView txtEndTime
            , com.brivonor.base.widget.DTextView txtIntervalTime
            , com.brivonor.base.widget.DTextView txtManual
            , com.brivonor.base.widget.DTextView txtSmart
            , com.brivonor.base.widget.DTextView txtStartTime
            , com.brivonor.base.widget.DTextView txtTime
            , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        // localFieldCount is handed straight to ViewDataBinding as the number of observed fields
        // the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.medicineEdit = edtMedicine;

        // The included toolbar and common bindings are stored and run from executeBindings().
        this.toolbar = toolbar;
        // Registered right after assignment, so the included binding is tied to this one before
        // any subclass constructor code runs.
        setContainedBinding(this.toolbar);
        this.categoryLayout = llCategory;
        this.commonAlarmBinding = commonAlarm;
        setContainedBinding(this.commonAlarmBinding);
        // Fields are named for what their views hold: llContact becomes contactLayout, txtSmart
        // becomes smartText and txtStartTime becomes startTimeText.
        this.contactLayout = llContact;
        this.contactMainLayout = llContactMain;
        // Each field is assigned by name, so llDose and llEndTime land in the right fields
        // whatever their parameter positions.
        this.endTimeLayout = llEndTime;
        this.doseLayout = llDose;
        this.intervalTimeLayout = llIntervalTime;

        // llManualContainer sits between llIntervalTime and llMedicineMain in the parameter list
        // and is skipped here.
        this.medicineMainLayout = llMedicineMain;
        this.medicineNameLayout = llMedicineName;
        this.selectedTimeLayout = llSelectedTimeContainer;

        // llSmartContainer, between llSelectedTimeContainer and llStartTime, is likewise skipped.
        this.startTimeLayout = llStartTime;
        this.timeLayout = llTime;



        // Each text view stored maps from its txtX parameter to an xText field, in parameter
        // order.
        this.addAlarmText = txtAddAlarm;
        this.categoryText = txtCategory;
        this.contactText = txtContact;
        this.doseText = txtDose;
        this.endTimeText = txtEndTime;
        this.intervalTimeText = txtIntervalTime;
        this.manualText = txtManual;
        this.smartText = txtSmart;
        this.startTimeText = txtStartTime;
        // imgCategory, imgEndTime, imgIntervalTime, imgStartTime, imgTime, llManualContainer,
        // llSmartContainer and txtTime are accepted but not stored.
        this.viewPager = vpAdView;
    }
    /**
     * Subclasses decide how setting the activity marks the binding for refresh.
     */
    public abstract void setActivity(com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity activity);
}
