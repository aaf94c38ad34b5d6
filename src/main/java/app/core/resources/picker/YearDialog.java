/*
 * Adapts the string-based SingleWheelDialog to integer years. Years are shown as their decimal
 * strings, and the chosen string is parsed back into an int for the listener. The starting row is
 * chosen in onDialogReady from selectedYear.
 */
package app.core.resources.picker;

import app.reminder.picker.SingleWheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of years. A preset year that is not in the list opens the wheel on the list's last
 * entry.
 */
public class YearDialog extends SingleWheelDialog {

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    public List<Integer> years = new ArrayList<>();
    public int selectedYear;

    public void setListener(OnYearSelectedListener listener) {
        // The cast picks the inherited overload; a bare lambda would fit both setListener methods.
        // Integer.parseInt reverses the String.valueOf done in setYears.
        setListener((OnValueSelectedListener) value -> listener.onYearSelected(Integer.parseInt(value)));
    }

    public void setYears(List<Integer> years) {
        this.years = years;
        List<String> values = new ArrayList<>();
        for (Integer year : years) {
            values.add(String.valueOf(year));
        }
        setValues(values);
    }

    /**
     * Only stored here; it takes effect when onDialogReady runs.
     */
    public void setSelectedYear(int year) {
        selectedYear = year;
    }

    @Override
    public void onDialogReady() {
        // Example: with years 2020 to 2024 and a selected year of 2019, indexOf gives -1 and the
        // wheel opens at index 4, which is 2024. An empty list passes -1.
        int index = years.indexOf(selectedYear);
        setSelectedIndex(index >= 0 ? index : years.size() - 1);
    }
}
