/*
 * Lays out an hour wheel and a minute wheel side by side at equal widths, both showing two-digit
 * numbers. The selection lives in the wheels themselves. getHour and getMinute read the current
 * positions, and setTime moves both wheels, so callers convert between position and hour using the
 * hour wheel's minHour. HourPicker rebuilds its list whenever either bound changes. The static
 * twoDigits and range helpers give both wheels the same number format and a contiguous list of
 * values.
 */
package com.brivonor.base.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brivonor.base.datepicker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An hour wheel beside a minute wheel. Hour and minute are wheel positions: with the default
 * 12-hour range (1 to 12) position 0 shows 1; with setMinHour(0) position and hour are equal.
 */
public class HourAndMinutePicker extends LinearLayout {

    public final HourPicker hourPicker;
    public final WheelPicker<Integer> minutePicker;

    public HourAndMinutePicker(Context context) {
        this(context, null);
    }

    public HourAndMinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourAndMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = new HourPicker(context);
        minutePicker = new WheelPicker<>(context);
        // Sizes the wheel from the text "00", which matches the two-digit format set on the next
        // line.
        minutePicker.setItemMaximumWidthText("00");
        minutePicker.setDataFormat(twoDigits());
        // Sixty entries, 0 to 59, so a minute's wheel position equals its value.
        minutePicker.setDataList(range(0, 59));
        // Width 0 with weight 1 makes the two wheels split the row's width equally.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(hourPicker, params);
        // Passes a copy of the params so each child gets its own LayoutParams object, with the
        // same weight.
        addView(minutePicker, new LayoutParams(params));
    }

    public HourPicker getHourPicker() {
        return hourPicker;
    }

    /**
     * To get the shown hour, add minHour to this position: with the default range, position 6 plus
     * 1 gives hour 7.
     */
    public int getHour() {
        return hourPicker.getCurrentPosition();
    }

    public int getMinute() {
        return minutePicker.getCurrentPosition();
    }

    /** Positions outside the wheels (such as -1 for "none") leave that wheel as it is. */
    public void setTime(int hour, int minute) {
        hourPicker.setCurrentPosition(hour, false);
        minutePicker.setCurrentPosition(minute, false);
    }

    /**
     * Each call returns a new format for the default locale with at least two integer digits, so 5
     * is shown as 05 and 12 as 12.
     */
    static NumberFormat twoDigits() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        return format;
    }

    /**
     * Both ends are included, so range(1, 12) gives twelve values and range(0, 59) gives sixty. If
     * from is greater than to, the list is empty.
     */
    static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return values;
    }

    /** The hours from minHour to maxHour, both included. */
    public static class HourPicker extends WheelPicker<Integer> {
        /**
         * The bounds are read by both setters when they rebuild the list. Assigning these public
         * fields directly changes no items.
         */
        public int minHour = 1;
        public int maxHour = 12;

        public HourPicker(Context context) {
            super(context);
            setItemMaximumWidthText("00");
            setDataFormat(twoDigits());
            setDataList(range(minHour, maxHour));
        }

        /**
         * Rebuilds the whole list from the new minimum: setMinHour(0) with maxHour 12 gives 13
         * entries, 0 to 12.
         */
        public void setMinHour(int minHour) {
            this.minHour = minHour;
            setDataList(range(minHour, maxHour));
        }

        public void setMaxHour(int maxHour) {
            this.maxHour = maxHour;
            setDataList(range(minHour, maxHour));
        }
    }
}
