/*
 * mapBindings collects eight slots from the inflated root, and the constructor casts them into the
 * base fields, clears the tags used to find them and creates one ClickListener. invalidateAll and
 * setActivity only raise dirty bits and request a rebind. executeBindings later reads and clears
 * those bits under the lock and attaches the shared listener to the three clickable views. Clicks
 * then reach handleClick, which forwards them to whichever activity is current at that moment.
 */
package app.alarm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.brivonor.alarm.R;
import com.brivonor.alarm.ui.activities.AlarmActivity;
import com.brivonor.base.widget.CustomViewPager;
import com.brivonor.base.widget.DTextView;

import app.alarm.generated.callback.ClickListener;

/**
 * Binds activity_alarm: slot 0 the root, 1 to 3 the clickable btnAction, llSnooze and llDismiss
 * (found by tag), 4 to 7 the views found by id. Bit 0x1 marks a new activity, 0x2 the full bind
 * that attaches the click listener.
 */
public class ActivityAlarmBindingImpl extends ActivityAlarmBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final View.OnClickListener clickListener;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings() stays true until the first
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.txtTime, 4);
        sViewsWithIds.put(R.id.txtDay, 5);
        sViewsWithIds.put(R.id.txtLabel, 6);
        sViewsWithIds.put(R.id.vpAdView, 7);
    }

    public ActivityAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array; the other constructor reads indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ActivityAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes to the llDismiss parameter and bindings[2] to llSnooze, which matches
        // the base constructor's order.
        super(bindingComponent, root, 0, (DTextView) bindings[1], (LinearLayout) bindings[3],
                (LinearLayout) bindings[2], (DTextView) bindings[5], (DTextView) bindings[6], (DTextView) bindings[4],
                (CustomViewPager) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnAction.setTag(null);
        this.llSnooze.setTag(null);
        this.llDismiss.setTag(null);
        setRootTag(root);
        // One listener with source id 1 serves all three views, and handleClick ignores the id.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setActivity(AlarmActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never
            // tests that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler reads the activity when clicked, so a new activity needs no rewiring.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAction.setOnClickListener(clickListener);
            this.llSnooze.setOnClickListener(clickListener);
            this.llDismiss.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        AlarmActivity activity = this.activity;
        if (activity != null) {
            // The tapped view is passed on, so the activity tells btnAction, llSnooze and
            // llDismiss apart by view.
            activity.onClick(view);
        }
    }
}
