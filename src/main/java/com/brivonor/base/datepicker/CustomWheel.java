/*
 * Wraps the generic wheel for string items and passes each wheel change to an optional item
 * listener, handing on only the selected string and dropping its position.
 */
package com.brivonor.base.datepicker;

import android.content.Context;
import android.util.AttributeSet;

public class CustomWheel extends WheelPicker<String> {

    /**
     * Stays null until set; the wheel change callback checks it, so changes made before a listener
     * is attached are dropped.
     */
    public WheelItemSelectedListener onItemSelectedListener;

    public CustomWheel(Context context) {
        this(context, null);
    }

    public CustomWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnWheelChangeListener((data, position) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(data);
            }
        });
    }

    public void setOnItemSelectedListener(WheelItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        // Unlike setCurrentPosition, this always animates.
        setCurrentPosition(position, true);
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(String item);
    }
}
