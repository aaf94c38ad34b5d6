package app.alarm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.models.responses.AlarmData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivonor.base.widget.DTextView;

/**
 * Common views for alarm-style list rows. The alarm field is set through setAlarm, which also
 * marks it for rebinding.
 */
public abstract class ItemMemoryBinding extends ViewDataBinding {

    public final DTextView textTitle;
    public final DTextView textSubtitle;
    public final View halfView;
    public final RoundedImageView imageProfile;
    public final LinearLayout buttonContainer;
    public final LinearLayout layoutDelete;
    public final SwitchCompat switchActive;
    public final View viewButtonTop;
    public final View viewButton;
    public AlarmData alarm;

    /**
     * Argument order must match the subclass's casts. Swapping two views of the same type still
     * compiles but binds the wrong view.
     */
    public ItemMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DTextView textTitle, DTextView textSubtitle, View halfView
        , RoundedImageView imageProfile, LinearLayout buttonContainer
        , LinearLayout layoutOther, LinearLayout layoutEdit, LinearLayout layoutDelete
        , SwitchCompat switchActive, View viewButton, View viewButtonTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.halfView = halfView;
        this.imageProfile = imageProfile;
        this.buttonContainer = buttonContainer;
        this.layoutDelete = layoutDelete;
        this.switchActive = switchActive;
        this.viewButtonTop = viewButtonTop;
        this.viewButton = viewButton;
    }



    /**
     * Implementations store the alarm before raising the dirty bit.
     */
    public abstract void setAlarm(AlarmData alarm);

}
