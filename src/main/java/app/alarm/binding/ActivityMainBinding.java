/*
 * Declares the abstract main screen binding. It stores the floating button, the task list, the
 * search view, the no-task text and the ad pager under shorter field names, and has a public
 * activity slot that the subclass's setActivity fills. The subclass maps the views from the layout
 * and passes them in constructor order.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the main screen. It holds the view references and the MainActivity variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Ten views are accepted but only five are kept as fields. imgRightIcon, toolbar,
     * toolbarContainer, txtDone and txtTitle are not stored.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton button
        , android.widget.ImageView imgRightIcon
        , androidx.recyclerview.widget.RecyclerView rvTask
        , com.miguelcatalan.materialsearchview.MaterialSearchView searchView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.FrameLayout toolbarContainer
        , com.brivonor.base.widget.DTextView txtDone
        , com.brivonor.base.widget.DTextView txtNoTaskFound
        , com.brivonor.base.widget.DTextView txtTitle
        , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Three fields are named differently from their parameters: rvTask becomes taskList,
        // txtNoTaskFound becomes noTaskText and vpAdView becomes adViewPager.
        this.button = button;
        this.taskList = rvTask;
        this.searchView = searchView;
        this.noTaskText = txtNoTaskFound;
        this.adViewPager = vpAdView;
    }
    // variables
    public abstract void setActivity(com.brivonor.alarm.ui.activities.MainActivity 
activity);

    /**
     * Set through setActivity. It may be null, and click handling then does nothing.
     */
    public com.brivonor.alarm.ui.activities.MainActivity activity;

    // widgets
    public final com.google.android.material.floatingactionbutton.FloatingActionButton button;
    /**
     * button is the one view that the subclass wires to a click listener. The other fields are
     * only held for the activity's use.
     */
    public final androidx.recyclerview.widget.RecyclerView taskList;
    public final com.miguelcatalan.materialsearchview.MaterialSearchView searchView;
    public final com.brivonor.base.widget.DTextView noTaskText;
    public final com.brivonor.base.widget.CustomViewPager adViewPager;
}
