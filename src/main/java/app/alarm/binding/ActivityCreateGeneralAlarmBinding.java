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
 * Base for the general alarm screen. ActivityCreateGeneralAlarmBindingImpl knows the views as nameEdit, leftLayout,
 * rightLayout and firstLabel to fourthLabel; the activity as edtLabel, txtAddAlarm, txtSnooze,
 * txtSound and txtTime.
 */
public abstract class ActivityCreateGeneralAlarmBinding extends ViewDataBinding {
    public final DEditText nameEdit, edtLabel;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final DTextView firstLabel, txtAddAlarm;
    public final DTextView secondLabel, txtSnooze;
    public final DTextView thirdLabel, txtSound;
    public final DTextView fourthLabel, txtTime;
    public final TableLayout tlDays;
    public final CustomViewPager viewPager;
    public final ToolbarBinding toolbarBinding;

    public CreateGeneralAlarmActivity activity;

    public ActivityCreateGeneralAlarmBinding(Object bindingComponent, View root, int localFieldCount, DEditText edtLabel,
            ImageView imgSnooze, ToolbarBinding toolbar, LinearLayout llDays, TableLayout llDaysView,
            LinearLayout llSnooze, LinearLayout llSound, DTextView txtAddAlarm, DTextView txtSnooze,
            DTextView txtSound, DTextView txtTime, CustomViewPager vpAdView) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = this.edtLabel = edtLabel;
        this.toolbarBinding = toolbar;
        setContainedBinding(this.toolbarBinding);
        this.tlDays = llDaysView;
        this.leftLayout = llSnooze;
        this.rightLayout = llSound;
        this.firstLabel = this.txtAddAlarm = txtAddAlarm;
        this.secondLabel = this.txtSnooze = txtSnooze;
        this.thirdLabel = this.txtSound = txtSound;
        this.fourthLabel = this.txtTime = txtTime;
        this.viewPager = vpAdView;
    }

    public abstract void setActivity(CreateGeneralAlarmActivity activity);
}
