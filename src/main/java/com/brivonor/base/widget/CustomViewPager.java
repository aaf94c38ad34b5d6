/*
 * A ViewPager that only forwards the two standard constructors, so it behaves like ViewPager and
 * can be named in layouts.
 */
package com.brivonor.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager the screens use for their ad banners. */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
