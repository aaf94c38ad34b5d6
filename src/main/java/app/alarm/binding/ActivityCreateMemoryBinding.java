/*
 * Holds the create-memory screen's view references and the activity that the subclass binds them
 * to. The constructor receives views already cast from the subclass's slot array, stores each one
 * in a final field and registers the toolbar binding as contained. Rebinding and write-back are
 * left to the subclass through setActivity.
 */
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
    /**
     * Set once in the constructor and never reassigned; the subclass reads these fields to push
     * text into the views and attach listeners.
     */
    public final LinearLayout birthDateLayout;
    public final DTextView birthYearText;
    public final DTextView anniversaryYearText;
    public final DTextView anniversaryDateText;
    public final LinearLayout timeLayout;
    public final DTextView timeText;
    public final DEditText nameEdit;
    public final RoundedImageView photoImage;
    public final LinearLayout anniversaryLayout;
    public final LinearLayout remindBeforeLayout;
    public final DTextView remindBeforeText;
    public final DTextView birthDateText;
    public final DTextView addAlarmText;
    public final ToolbarBinding toolbarBinding;

    /**
     * Read by the subclass on each binding pass and each time a watcher or click listener fires.
     * While it is null, the views show no text and edits and clicks are dropped.
     */
    public CreateMemoryActivity activity;

    /**
     * localFieldCount goes straight to ViewDataBinding; ActivityCreateMemoryBindingImpl passes 1.
     * Each view argument must already hold the slot the subclass cast for it.
     */
    public ActivityCreateMemoryBinding(final Object component, final View view, final int localFieldCount, final DEditText nameEdit, final RoundedImageView photoImage, final ImageView imgRemindBefore, final ImageView imgTime, final ToolbarBinding toolbarBinding, final LinearLayout timeLayout, final LinearLayout anniversaryLayout, final LinearLayout birthDateLayout, final LinearLayout remindBeforeLayout, final DTextView addAlarmText, final DTextView anniversaryDateText, final DTextView anniversaryYearText, final DTextView birthDateText, final DTextView remindBeforeText, final DTextView timeText, final DTextView birthYearText) {
        super(component, view, localFieldCount);
        this.nameEdit = nameEdit;
        this.photoImage = photoImage;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a contained binding of this one.
        this.setContainedBinding(this.toolbarBinding);
        this.timeLayout = timeLayout;
        this.anniversaryLayout = anniversaryLayout;
        this.birthDateLayout = birthDateLayout;
        this.remindBeforeLayout = remindBeforeLayout;
        this.addAlarmText = addAlarmText;
        this.anniversaryDateText = anniversaryDateText;
        this.anniversaryYearText = anniversaryYearText;
        this.birthDateText = birthDateText;
        this.remindBeforeText = remindBeforeText;
        this.timeText = timeText;
        this.birthYearText = birthYearText;
    }

    /**
     * In ActivityCreateMemoryBindingImpl, this stores the activity, marks its dirty bit and requests a
     * rebind.
     */
    public abstract void setActivity(final CreateMemoryActivity activity);
}
