/*
 * Lays out the day wheel first and the month wheel second in a horizontal row and keeps them in
 * step. Every month selection passes year and month to the day picker's updateRange. Month
 * positions are offsets from minMonth, so getMonth and setDate both convert through it. setMinDate
 * and setMaxDate move year to the bound's year and rebuild the month list in applyBounds, keeping
 * the chosen month where it still fits.
 */
package com.brivonor.base.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brivonor.base.datepicker.WheelPicker;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A month wheel beside a day wheel, for dates without a year (birthdays, anniversaries). Months
 * are 1-based. The days follow the month; without bounds the year is a leap year, so 29 February
 * can be picked. Bounds limit months and days in the bounds' year.
 */
public class DayAndMonthPicker extends LinearLayout {

    private static final int LEAP_YEAR = 2000;

    public final WheelPicker<String> monthPicker;
    public final DayPicker dayPicker;
    /**
     * Passed to the day picker with every month change. It starts at the leap year and changes
     * only when a bound is set.
     */
    public int year = LEAP_YEAR;
    public int minMonth = 1;
    public int maxMonth = 12;
    public long minDate;
    public long maxDate = Long.MAX_VALUE;

    public DayAndMonthPicker(Context context) {
        this(context, null);
    }

    public DayAndMonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayAndMonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        monthPicker = new WheelPicker<>(context);
        dayPicker = new DayPicker(context);
        // Width 0 with weight 1 splits the row equally. The month wheel gets a copy of the
        // parameters so each child has its own object.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(dayPicker, params);
        addView(monthPicker, new LayoutParams(params));

        // The month list has to exist before setDate can select in it. The listener is attached
        // last, so these first selections do not go through it; setDate calls updateRange itself.
        applyBounds();
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), false);
        monthPicker.setOnWheelChangeListener((name, position) -> dayPicker.updateRange(year, getMonth()));
    }

    public int getMonth() {
        // Example: with minMonth 3, position 2 is month 5.
        return minMonth + monthPicker.getCurrentPosition();
    }

    public int getDay() {
        return dayPicker.getSelectedDay();
    }

    public void setDate(int month, int day, boolean animated) {
        // A month outside the list leaves the wheel where it was, because setCurrentPosition
        // ignores out-of-range positions.
        monthPicker.setCurrentPosition(month - minMonth, animated);
        dayPicker.updateRange(year, getMonth());
        // The day is clamped to the range updateRange has just set, so a day past the end of the
        // month selects the last day allowed.
        dayPicker.selectDay(Math.max(dayPicker.minDay, Math.min(day, dayPicker.maxDay)), animated);
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
        // setMinDate and setMaxDate both overwrite year, so whichever of the two is called last
        // decides it.
        year = yearOf(minDate);
        applyBounds();
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        year = yearOf(maxDate);
        applyBounds();
    }

    private static int yearOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    /** Months of the year that lie within the bounds; the day wheel then follows the month. */
    private void applyBounds() {
        // Read before minMonth changes, because getMonth adds the old minMonth to the wheel
        // position.
        int month = getMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minDate);
        // A bound limits months only when it falls in year. The defaults, 0 and Long.MAX_VALUE,
        // fall in other years than 2000, so all twelve months show. Example: a minimum in March
        // 2024 makes year 2024 and minMonth 3, so the list runs from March to December.
        minMonth = calendar.get(Calendar.YEAR) == year ? calendar.get(Calendar.MONTH) + 1 : 1;
        calendar.setTimeInMillis(maxDate);
        maxMonth = calendar.get(Calendar.YEAR) == year ? calendar.get(Calendar.MONTH) + 1 : 12;
        String[] names = new DateFormatSymbols().getShortMonths();
        List<String> months = new ArrayList<>(Arrays.asList(names).subList(minMonth - 1, maxMonth));
        monthPicker.setDataList(months);
        dayPicker.setMinDate(minDate);
        dayPicker.setMaxDate(maxDate);
        // The month picked before is clamped into the new range and turned back into a position.
        // For example, January with minMonth 3 becomes March, at position 0. This selection also
        // updates the day wheel through the listener.
        monthPicker.setCurrentPosition(Math.max(minMonth, Math.min(month, maxMonth)) - minMonth, false);
    }
}
