/*
 * An AppCompatEditText with the three standard view constructors, plus getString for reading the
 * typed text already trimmed.
 */
package com.brivonor.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field, as the layouts name it. */
public class DEditText extends AppCompatEditText {

    public DEditText(Context context) {
        super(context);
    }

    public DEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The typed text, trimmed; empty when there is none. */
    public String getString() {
        // getText is checked for null before it is used, so the method returns "" instead of
        // throwing. Surrounding spaces are dropped, so "  Gym " gives "Gym".
        return getText() == null ? "" : getText().toString().trim();
    }
}
