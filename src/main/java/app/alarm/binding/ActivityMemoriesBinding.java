/*
 * Declares the abstract memories screen binding. It holds the included toolbar binding, the
 * memories list and the ad pager, and leaves setActivity to the subclass. The constructor stores
 * two views under new names: rvMemories as memoriesList and vpAdView as adViewPager.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the memories screen: toolbar include, memories list and ad pager.
 */
public abstract class ActivityMemoriesBinding extends ViewDataBinding {

    /**
     * Unlike the other screens, this base has no activity field, so setActivity has nowhere here
     * to store its argument.
     */
    public ActivityMemoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbarBinding
        , androidx.recyclerview.widget.RecyclerView rvMemories
        , com.brivonor.base.widget.CustomViewPager vpAdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Marks this binding as the toolbar's container, so the toolbar's rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        this.memoriesList = rvMemories;
        this.adViewPager = vpAdView;
    }
    // variables
    public abstract void setActivity(com.brivonor.alarm.ui.activities.MemoriesActivity
 activity);

    // widgets
    public final ToolbarBinding toolbarBinding;
    public final androidx.recyclerview.widget.RecyclerView memoriesList;
    public final com.brivonor.base.widget.CustomViewPager adViewPager;
}
