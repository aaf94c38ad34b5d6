package com.brivonor.base.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.brivonor.base.datepicker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPicker extends WheelPicker<Integer> {

    public DaySelectedListener onDaySelectedListener;
    public int minDay;
    public int maxDay;
    public int selectedDay;
    public long maxDate;
    public long minDate;

    public interface DaySelectedListener {
        void onDaySelected(int day);
    }

    @SuppressWarnings("unused")
    public DayPicker(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public DayPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set the width of the text view so, it will be able to display both digits.
        setItemMaximumWidthText("00");

        // Set the formatter, so single digit should represented by two digits.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(2);
        setDataFormat(numberFormat);

        minDay = 1;
        // Until updateRange runs, the range is today's full month, e.g. 1 to 30 in a 30-day month.
        maxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        populateDays();

        selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        selectDay(selectedDay, false);
        setOnWheelChangeListener((data, position) -> {
            selectedDay = data;
            if (onDaySelectedListener != null) {
                onDaySelectedListener.onDaySelected(data);
            }
        });
    }

    /**
     * monthOfYear is 1-based. Call setMinDate and setMaxDate first, since both fields start at
     * zero.
     */
    public void updateRange(int year, int monthOfYear) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(maxDate);
        int maxYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 to match monthOfYear.
        int maxMonth = calendar.get(Calendar.MONTH) + 1;
        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (maxYear == year && maxMonth == monthOfYear) {
            // If this is the maximum year and month, days should be limited to the max date's day
            // and not the complete month.
            this.maxDay = maxDay;
        } else {
            // Get the actual max days of given year and month
            calendar.set(year, monthOfYear - 1, 1);
            this.maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        calendar.setTimeInMillis(minDate);
        int minYear = calendar.get(Calendar.YEAR);
        int minMonth = calendar.get(Calendar.MONTH) + 1;
        int minDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (minYear == year && minMonth == monthOfYear) {
            // If this is the minimum year and month, days should be limited to the min date's day
            // and not starting from 1.
            this.minDay = minDay;
        } else {
            this.minDay = 1;
        }

        // The list must be rebuilt before selecting, because positions index the new list.
        populateDays();

        // Move the selection into the new range if it falls outside of it.
        if (selectedDay < this.minDay) {
            selectDay(this.minDay, false);
        } else if (selectedDay > this.maxDay) {
            selectDay(this.maxDay, false);
        } else {
            // Reselect the previous selection.
            selectDay(selectedDay, false);
        }
    }

    /**
     * Fills the wheel with the days from {@link #minDay} to {@link #maxDay}.
     */
    public final void populateDays() {
        List<Integer> choices = new ArrayList<>();
        // If minDay exceeds maxDay the list is empty.
        for (int i = minDay; i <= maxDay; i++) {
            choices.add(i);
        }
        setDataList(choices);
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setOnDaySelectedListener(DaySelectedListener listener) {
        this.onDaySelectedListener = listener;
    }

    public void setSelectedDay(int day) {
        selectDay(day, true);
    }

    /**
     * @param day  The selected day.
     * @param animated if need animation
     */
    public void selectDay(int day, boolean animated) {
        // Positions count from minDay, so with minDay 5, day 7 is position 2.
        setCurrentPosition(day - minDay, animated);
    }
}
