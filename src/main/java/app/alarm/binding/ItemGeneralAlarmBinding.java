/*
 * Abstract base for a row that shows one alarm. It stores the row's view references as final
 * fields and declares setAlarmData, which a subclass implements to record the object and schedule
 * a pass. The constructor takes eleven views in a fixed parameter order. Only the fields declared
 * below are reachable through this type.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.responses.AlarmData;

/**
 * Base for an alarm list row. It holds the row's views and the AlarmData variable.
 */
public abstract class ItemGeneralAlarmBinding extends ViewDataBinding {

    /**
     * llDelete and llEdit are accepted but not stored as fields. Parameter order must match the
     * subclass call, not slot order.
     */
    public ItemGeneralAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brivonor.base.widget.DTextView btnDelete
        , com.brivonor.base.widget.DTextView btnEdit
        , android.view.View halfView
        , com.makeramen.roundedimageview.RoundedImageView imgProfile
        , android.widget.LinearLayout llButtonContainer
        , android.widget.LinearLayout llDelete
        , android.widget.LinearLayout llEdit
        , android.widget.LinearLayout llMain
        , androidx.appcompat.widget.SwitchCompat switchActive
        , android.view.View vButton
        , android.view.View vButtonTop
    ) {
        // localFieldCount is passed through; the subclass gives zero, so ViewDataBinding watches
        // no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes to the field of the same name. Swapping two same-typed arguments at
        // the call site would still compile and bind the wrong view.
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.halfView = halfView;
        this.imgProfile = imgProfile;
        this.llButtonContainer = llButtonContainer;
        this.llMain = llMain;
        this.switchActive = switchActive;
        this.vButton = vButton;
        this.vButtonTop = vButtonTop;
    }
    // variables
    public abstract void setAlarmData(AlarmData alarmData);

    /**
     * Set through setAlarmData. It may be null, and the row then gets empty defaults.
     */
    public AlarmData alarmData;

    // widgets
    public final com.brivonor.base.widget.DTextView btnDelete;
    public final com.brivonor.base.widget.DTextView btnEdit;
    public final android.view.View halfView;
    public final com.makeramen.roundedimageview.RoundedImageView imgProfile;
    public final android.widget.LinearLayout llButtonContainer;
    public final android.widget.LinearLayout llMain;
    /**
     * The one stored view that the subclass's pass writes, using the alarm's active flag.
     */
    public final androidx.appcompat.widget.SwitchCompat switchActive;
    public final android.view.View vButton;
    public final android.view.View vButtonTop;
}
