/*
 * Base type for a welcome slide's binding, giving callers the slide image and title views found at
 * inflation.
 */
package app.alarm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the slide image and title views, each set once in the constructor.
 */
public abstract class WelcomeSlideBinding extends ViewDataBinding {
    public final android.widget.ImageView imgSlide;
    public final com.brivonor.base.widget.DTextView txtTitle;

    /**
     * The subclass passes the views from slots 1 and 2, which match imgSlider and txtSlideTitle.
     */
    public WelcomeSlideBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imgSlider
            , com.brivonor.base.widget.DTextView txtSlideTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgSlide = imgSlider;
        this.txtTitle = txtSlideTitle;
    }
}
