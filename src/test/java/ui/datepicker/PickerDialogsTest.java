/*
 * Checks that each wheel dialog hands its listener the values its wheels were turned to. Every
 * test builds a dialog, sets a listener that appends to picked, sets any presets, shows it on a
 * bare FragmentActivity, turns wheels by position or by touch, and presses the confirm button. The
 * plain Application in @Config keeps the app's own application class from running, so the dialogs
 * are tested on their own. picked is a new empty list for each test, because JUnit makes a new
 * instance per test.
 */
package ui.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivonor.base.datepicker.CustomWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.resources.picker.YearDialog;
import app.reminder.picker.DoseReminderDialog;
import app.reminder.picker.DurationReminderDialog;
import app.reminder.picker.SingleWheelDialog;
import ui.datepicker.daymonth.DayAndMonthDialog;
import ui.datepicker.time.HourAndMinuteDialog;
import ui.datepicker.time.SolarTimeDialog;
import ui.datepicker.time.TimeDialog;

/** Each wheel dialog hands what the user turned the wheels to over to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogsTest {
    private FragmentActivity activity;
    private final List<Object> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "tag");
        // Commits the show at once, so the dialog's views and wheels exist when the test reaches
        // its fields.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void timeDialogReportsTwelveHourTimeAndMarker() {
        TimeDialog dialog = new TimeDialog();
        dialog.setListener((hour, minute, amPm) -> picked.addAll(Arrays.asList(hour, minute, amPm)));
        dialog.setItems(Arrays.asList("AM", "PM"));
        // 15:30 opens with PM marked, as the assert checks; the hour wheel keeps the twelve-hour
        // value 3.
        dialog.setTime(15, 30);
        show(dialog);
        assertEquals("PM", dialog.selectedItem);
        dialog.picker.minutePicker.setCurrentPosition(45, true);
        dialog.wheel.setSelectedPosition(0);
        dialog.decideButton.performClick();
        // Only minute and marker were moved, so 15:30 becomes 3, 45, "AM".
        assertEquals(Arrays.asList(3, 45, "AM"), picked);
    }

    @Test
    public void hourAndMinuteDialogWithoutPresetStartsAtZero() {
        HourAndMinuteDialog dialog = new HourAndMinuteDialog();
        dialog.setListener((hour, minute) -> picked.addAll(Arrays.asList(hour, minute)));
        show(dialog);
        // selectedHour/Minute stay -1 (no preset): the wheels keep 0 h 0 m
        assertEquals(Arrays.asList(0, 0), Arrays.asList(dialog.picker.getHour(), dialog.picker.getMinute()));
        // 24 is accepted and comes back unchanged, so the hour wheel here goes beyond 23.
        dialog.picker.setTime(24, 5);
        dialog.decideButton.performClick();
        assertEquals(Arrays.asList(24, 5), picked);
    }

    @Test
    public void solarTimeDialogReportsEventOffsetAndSide() {
        SolarTimeDialog dialog = new SolarTimeDialog();
        dialog.setListener((type, beforeAfter, hour, minute) -> picked.addAll(Arrays.asList(type, beforeAfter, hour, minute)));
        dialog.setTypeItems(Arrays.asList("Sunrise", "Sunset", "Dawn"));
        dialog.setBeforeAfterItems(Arrays.asList("Before", "After"));
        show(dialog);
        dialog.typeWheel.setSelectedPosition(1);
        dialog.beforeAfterWheel.setSelectedPosition(1);
        dialog.picker.setTime(2, 15);
        dialog.decideButton.performClick();
        // Row 1 of each list: "Sunset" and "After", with 2 h 15 m.
        assertEquals(Arrays.asList("Sunset", "After", 2, 15), picked);
    }

    @Test
    public void dayAndMonthDialogOffersTheLeapDay() {
        DayAndMonthDialog dialog = new DayAndMonthDialog();
        dialog.setListener((month, day) -> picked.addAll(Arrays.asList(month, day)));
        // Starts at 31 January; selectedMonth counts from 1 while wheel positions count from 0.
        dialog.selectedMonth = 1;
        dialog.selectedDay = 31;
        show(dialog);
        dialog.picker.monthPicker.setCurrentPosition(1, true);
        // Moving to February brings the day down from 31 to 29, so February offers its leap day
        // whatever the year.
        assertEquals(29, dialog.picker.getDay());
        dialog.decideButton.performClick();
        assertEquals(Arrays.asList(2, 29), picked);
    }

    @Test
    public void yearDialogOpensOnLastEntryForAYearPastTheList() {
        YearDialog dialog = new YearDialog();
        dialog.setListener((int year) -> picked.add(year));
        dialog.setSelectedYear(2003);
        dialog.setYears(Arrays.asList(2000, 2001, 2002, 0));
        show(dialog);
        // 2003 is not in the list, so the wheel opens on the last entry, here 0, shown as the
        // string "0".
        assertEquals("0", dialog.selectedValue);
        dialog.wheel.setSelectedPosition(1);
        dialog.decideButton.performClick();
        assertEquals(Arrays.asList(2001), picked);
    }

    @Test
    public void durationDialogRebuildsValuesForTheUnit() {
        DurationReminderDialog dialog = new DurationReminderDialog();
        dialog.setListener((unit, value) -> picked.addAll(Arrays.asList(unit, value)));
        show(dialog);
        dialog.unitWheel.setSelectedPosition(1);
        // Unit row 1 rebuilds the value wheel with 24 rows, and row 11 then reads "12".
        assertEquals(24, dialog.valueWheel.getDataList().size());
        dialog.valueWheel.setSelectedPosition(11);
        dialog.confirmButton.performClick();
        assertEquals(Arrays.asList("Hours", "12"), picked);
    }

    @Test
    public void doseDialogUsesHalfStepsForSyrup() {
        DoseReminderDialog dialog = new DoseReminderDialog();
        dialog.setListener((form, amount) -> picked.addAll(Arrays.asList(form, amount)));
        show(dialog);
        dialog.formWheel.setSelectedPosition(2);
        dialog.amountWheel.setSelectedPosition(2);
        dialog.confirmButton.performClick();
        assertEquals(Arrays.asList("Syrup", "1.5"), picked);
    }

    @Test
    public void valuesSetBeforeShowingStayOnTheWheel() {
        DurationReminderDialog duration = new DurationReminderDialog();
        duration.setListener((unit, value) -> picked.addAll(Arrays.asList(unit, value)));
        duration.setValues(Arrays.asList("15", "30", "45"));
        DoseReminderDialog dose = new DoseReminderDialog();
        dose.setAmounts(Arrays.asList("0.25", "0.75"));
        show(duration);
        show(dose);
        // Lists given before show are still on the wheels after the dialogs build their views.
        assertEquals(Arrays.asList("15", "30", "45"), duration.valueWheel.getDataList());
        assertEquals(Arrays.asList("0.25", "0.75"), dose.amountWheel.getDataList());
        duration.valueWheel.setSelectedPosition(2);
        duration.confirmButton.performClick();
        // The unit wheel was never moved, so it reports its default "Minutes".
        assertEquals(Arrays.asList("Minutes", "45"), picked);
    }

    @Test
    public void singleWheelDialogReportsTheRowDraggedToTheMiddle() {
        SingleWheelDialog dialog = new SingleWheelDialog();
        dialog.setListener(picked::add);
        dialog.setValues(Arrays.asList("Off", "5 Minutes", "10 Minutes", "15 Minutes"));
        dialog.setSelectedIndex(1);
        show(dialog);
        // Starting on row 1, "5 Minutes", dragging up two rows leaves row 3 in the middle.
        drag(dialog.wheel, 2);
        dialog.decideButton.performClick();
        assertEquals(Arrays.asList("15 Minutes"), picked);
    }

    /** Once the wheel has come to rest, a slow drag upwards by the given number of rows, then a pause and release. */
    private static void drag(CustomWheel wheel, int rows) {
        // A measure with no limits gives the wheel's full height, which is taken as five rows.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float rowHeight = wheel.getMeasuredHeight() / 5f;
        // Robolectric's clock moves forward by the second instead of blocking, so any earlier
        // scroll of the wheel has come to rest.
        SystemClock.sleep(1000);
        long t = SystemClock.uptimeMillis();
        float y = 4 * rowHeight;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Moves are 300 ms apart and the release comes 3000 ms after the press, so the gesture
            // is too slow to fling. With rows 100 px high and rows = 2, the finger goes 400, 355,
            // 305, 255, 205.
            wheel.onTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, 10, y - rows * rowHeight * i / 4 + 5, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, y - rows * rowHeight + 5, 0));
    }
}
