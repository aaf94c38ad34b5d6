package app.alarm.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.ui.activities.CreateMemoryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivonor.base.widget.DEditText;
import com.brivonor.base.widget.DTextView;

/**
 * Base for the create-memory screen. It holds the bound views and the activity that supplies and
 * receives their text.
 */
public abstract class ActivityCreateMemoryBinding extends ViewDataBinding {
    public final LinearLayout anniversaryLayout;
    public final DTextView anniversaryDateText;
    public final DTextView anniversaryText;
    public final DTextView birthDateText;
    public final LinearLayout dateLayout;
    public final DTextView dateLabelText;
    public final DEditText nameEdit;
    public final RoundedImageView photoImage;
    public final LinearLayout reminderLayout;
    public final LinearLayout repeatLayout;
    public final DTextView remindAfterText;
    public final DTextView remindBeforeText;
    public final DTextView titleText;
    public final ToolbarBinding toolbarBinding;

    public CreateMemoryActivity activity;

    public ActivityCreateMemoryBinding(final Object component, final View view, final int localFieldCount, final DEditText nameEdit, final RoundedImageView photoImage, final ImageView imgRemindBefore, final ImageView imgTime, final ToolbarBinding toolbarBinding, final LinearLayout dateLayout, final LinearLayout reminderLayout, final LinearLayout anniversaryLayout, final LinearLayout repeatLayout, final DTextView titleText, final DTextView birthDateText, final DTextView anniversaryText, final DTextView remindBeforeText, final DTextView remindAfterText, final DTextView dateLabelText, final DTextView anniversaryDateText) {
        super(component, view, localFieldCount);
        this.nameEdit = nameEdit;
        this.photoImage = photoImage;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a contained binding of this one.
        this.setContainedBinding(this.toolbarBinding);
        this.dateLayout = dateLayout;
        this.reminderLayout = reminderLayout;
        this.anniversaryLayout = anniversaryLayout;
        this.repeatLayout = repeatLayout;
        this.titleText = titleText;
        this.birthDateText = birthDateText;
        this.anniversaryText = anniversaryText;
        this.remindBeforeText = remindBeforeText;
        this.remindAfterText = remindAfterText;
        this.dateLabelText = dateLabelText;
        this.anniversaryDateText = anniversaryDateText;
    }

    /**
     * In ActivityCreateMemoryBindingImpl, this stores the activity, marks its dirty bit and requests a
     * rebind.
     */
    public abstract void setActivity(final CreateMemoryActivity activity);
}
