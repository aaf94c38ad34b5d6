/*
 * Holds final references to one memory row's views, passed in once through the constructor, plus
 * the row's alarm data, which a concrete subclass writes in its setAlarm implementation.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.responses.AlarmData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivonor.base.widget.DTextView;

/**
 * Views of a memory list row. The alarm field is set through setAlarm, which also
 * marks it for rebinding.
 */
public abstract class ItemMemoryBinding extends ViewDataBinding {

    public final DTextView btnDelete;
    public final DTextView btnEdit;
    public final View halfView;
    public final RoundedImageView imageProfile;
    public final LinearLayout buttonContainer;
    public final LinearLayout llMain;
    public final SwitchCompat switchActive;
    public final View viewButtonTop;
    public final View viewButton;
    /**
     * Not assigned in this class, so it stays null until a subclass sets it.
     */
    public AlarmData alarm;

    public ItemMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DTextView btnDelete, DTextView btnEdit, View halfView
        , RoundedImageView imageProfile, LinearLayout buttonContainer
        , LinearLayout llDelete, LinearLayout llEdit, LinearLayout llMain
        , SwitchCompat switchActive, View viewButton, View viewButtonTop
    ) {
        // The base class is initialised first; the final view fields below can be assigned only in
        // this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.halfView = halfView;
        this.imageProfile = imageProfile;
        this.buttonContainer = buttonContainer;
        this.llMain = llMain;
        this.switchActive = switchActive;
        // The parameter list takes viewButton before viewButtonTop, so callers must pass the two
        // views in that order.
        this.viewButtonTop = viewButtonTop;
        this.viewButton = viewButton;
    }



    public abstract void setAlarm(AlarmData alarm);

}
