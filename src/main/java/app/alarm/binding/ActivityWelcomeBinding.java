/*
 * Declares the onboarding screen's pager, dot row and skip and next buttons.
 * ActivityWelcomeBindingImpl supplies them from its bindings array.
 */
package app.alarm.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the onboarding pager screen. No values are bound, so the subclass only tracks the
 * initial-bind bit.
 */
public abstract class ActivityWelcomeBinding extends  ViewDataBinding {

    public final Button btnNext;
    public final Button btnSkip;
    public final LinearLayout layoutDots;
    public final ViewPager viewPager;

    /**
     * Argument order must match ActivityWelcomeBindingImpl's casts from the bindings array.
     */
    public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonNext, Button buttonSkip, LinearLayout layoutDots
        , LinearLayout layoutBottom, ViewPager viewPager
    ) {
        // layoutBottom is accepted but not stored in any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = buttonNext;
        this.btnSkip = buttonSkip;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }


}
