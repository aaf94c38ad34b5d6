/*
 * Binds the custom repeat screen's views to a RepeatReminderCustomActivity. The constructors find
 * the tagged and id-only views in the inflated layout, build five click listeners and request a
 * full bind. executeBindings() then attaches those listeners and a text watcher, and copies
 * activity.intervalType into txtIntervalType. Row clicks return through handleClick to
 * activity.onClick, and text edits return through the inverse listener into activity.intervalType.
 * setActivity(), invalidateAll(), hasPendingBindings() and executeBindings() share dirtyFlags, and
 * every access to it in this class happens inside synchronized(this).
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.alarm.generated.callback.ClickListener;
import com.brivonor.alarm.R;
import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

/**
 * Binds the custom repeat screen to a RepeatReminderCustomActivity: five row click listeners, a
 * two-way text field for intervalType, and an included toolbar. Dirty bit 0x2 marks a new activity
 * and 0x4 the initial full bind.
 */
public class ActivityRepeatCustomBindingImpl extends ActivityRepeatCustomBinding implements ClickListener.ClickHandler {

    /**
     * 17 slots, matching the bindings array size used in the constructor; slot 7 takes the
     * included toolbar layout.
     */
    public static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps view ids to binding-array slots, so mapBindings can place views that are found by id
     * rather than by tag.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"toolbar"},
                new int[]{7}, new int[]{R.layout.toolbar});
        // Views with ids but no expressions. Their indices 8 to 16 follow the tagged views 0 to 6
        // and the toolbar at 7.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtDaily, 8);
        viewsWithIds.put(R.id.txtWeekInterval, 9);
        viewsWithIds.put(R.id.txtMonthInterval, 10);
        viewsWithIds.put(R.id.txtYearInterval, 11);
        viewsWithIds.put(R.id.llMonth, 12);
        viewsWithIds.put(R.id.llMothView, 13);
        viewsWithIds.put(R.id.llDays, 14);
        viewsWithIds.put(R.id.llDaysView, 15);
        viewsWithIds.put(R.id.vpAdView, 16);
    }

    public final android.widget.LinearLayout rootLayout;
    /**
     * Each listener is built with this binding and an id from 1 to 5, and that id picks the case
     * in handleClick. They are wired as 1 to llDaily, 2 to llCustom, 3 to llWeekInterval, 4 to
     * llMonthInterval and 5 to llYearInterval.
     */
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback4;

    // writes the edited text back into the activity
    public androidx.databinding.InverseBindingListener txtIntervalTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit of txtIntervalType once executeBindings() has attached the watcher. It
        // calls no requestRebind, so the stored text is not pushed back to the view.
        @Override
        public void onChange() {
            // Reads the field's current text. With a null activity the edit is dropped rather than
            // stored.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtIntervalType);
            RepeatReminderCustomActivity activity = ActivityRepeatCustomBindingImpl.this.activity;
            if ((activity) != null) {
                activity.intervalType = text;
            }
        }
    };

    /**
     * Starts with every bit set, so nothing counts as clean before the first executeBindings() pass.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 17-slot array, with includes placing the toolbar and
     * viewsWithIds placing slots 8 to 16. The three-argument constructor then casts each slot.
     */
    public ActivityRepeatCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    /**
     * Indices must match the layout's tags. A wrong index fails at the cast, not later.
     */
    public ActivityRepeatCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding.
        super(bindingComponent, root, 1
                , (ToolbarBinding) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TableLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TableLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (com.brivonor.base.widget.DTextView) bindings[8]
                , (com.brivonor.base.widget.DTextView) bindings[10]
                , (com.brivonor.base.widget.DTextView) bindings[2]
                , (com.brivonor.base.widget.DTextView) bindings[9]
                , (com.brivonor.base.widget.DTextView) bindings[11]
                , (com.brivonor.base.widget.CustomViewPager) bindings[16]
        );
        // Clears the tags on the tagged views (slots 0 to 6) once mapBindings has used them to
        // find those views.
        this.llDaily.setTag(null);
        this.llCustom.setTag(null);
        this.llMonthInterval.setTag(null);
        this.llWeekInterval.setTag(null);
        this.llYearInterval.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtIntervalType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        // Marks the initial bind only after the listeners exist, because executeBindings() attaches them on that
        // pass.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits raised during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String activityIntervalType = null;
        // The activity is read once into a local, so this pass uses a single instance. A
        // setActivity() call made meanwhile raises 0x2 again and gets its own pass.
        RepeatReminderCustomActivity activity = this.activity;

        // Mask 6 covers both a new activity (0x2) and the initial bind (0x4). With a null activity
        // the field gets null.
        if ((dirtyFlags & 6) != 0) {


            if (activity != null) {
                // read activity.intervalType
                activityIntervalType = activity.intervalType;
            }
        }
        // Listeners and the text watcher are attached on the initial bind only. A later activity
        // change needs no reattach, because the handlers read activity when they fire.
        if ((dirtyFlags & 4) != 0) {

            // Example: after setActivity() alone the snapshot is 0x2. 0x2 & 6 is 2, so the text is
            // refreshed, while 0x2 & 4 is 0, so this block is skipped. The first pass sees 0x4,
            // and both blocks run.
            this.llDaily.setOnClickListener(mCallback1);
            this.llCustom.setOnClickListener(mCallback2);
            this.llMonthInterval.setOnClickListener(mCallback4);
            this.llWeekInterval.setOnClickListener(mCallback3);
            this.llYearInterval.setOnClickListener(mCallback5);
            // The three nulls leave the before, on and after text-change hooks unset. Only the
            // inverse listener is attached, so each edit calls
            // txtIntervalTypeandroidTextAttrChanged.onChange().
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtIntervalType, null, null, null, txtIntervalTypeandroidTextAttrChanged);
        }
        // Uses the same mask as the read above, so the text is written exactly when
        // activityIntervalType was computed.
        if ((dirtyFlags & 6) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtIntervalType, activityIntervalType);
        }
        // Runs the included toolbar's pending bindings on every pass, whatever bits this binding
        // had.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // Every id goes to the same activity.onClick, and the view argument tells the rows apart.
        // Clicks that arrive before an activity is set are dropped.
        switch(sourceId) {
            // Adding a row needs a new ClickListener id in the constructor, a setOnClickListener
            // call in the initial-bind block and a case here. An id with no case matches nothing
            // and does nothing.
            case 1: {
                RepeatReminderCustomActivity activity = this.activity;
                if ((activity) != null) {
                    activity.onClick(view);
                }
                break;
            }
            case 2: {
                RepeatReminderCustomActivity activity = this.activity;
                if ((activity) != null) {
                    activity.onClick(view);
                }
                break;
            }
            case 3: {
                RepeatReminderCustomActivity activity = this.activity;
                if ((activity) != null) {
                    activity.onClick(view);
                }
                break;
            }
            case 4: {
                RepeatReminderCustomActivity activity = this.activity;
                if ((activity) != null) {
                    activity.onClick(view);
                }
                break;
            }
            case 5: {
                RepeatReminderCustomActivity activity = this.activity;
                if ((activity) != null) {
                    activity.onClick(view);
                }
                break;
            }
        }
    }
    @Override
    public void setActivity(RepeatReminderCustomActivity activity) {
        // The field is written before the dirty bit, so the next pass reads the new activity.
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells registered property-change callbacks that property id 1 changed. requestRebind()
        // then schedules executeBindings().
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or the included toolbar has unbound changes.
        synchronized(this) {
            // This binding's own flags are checked under its lock. The toolbar is asked
            // afterwards, outside that lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Example: calling invalidateAll() while 0x2 is pending leaves only 0x4. That bit still
        // passes mask 6, so the next pass still writes the activity text.
        synchronized(this) {
            // Assigns rather than ORs, replacing all pending bits with the initial-bind bit. The
            // toolbar is reset before scheduling.
            dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
