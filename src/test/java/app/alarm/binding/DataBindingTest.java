/*
 * Checks the generated data binding classes for the alarm screens and list rows under Robolectric.
 * The inflate helper wraps the application in a ContextThemeWrapper with AppTheme so that themed
 * AppCompat views can inflate. The tests cover binding fields matching their view ids, two-way
 * label binding into an activity field, clicks routed to an activity's onClick, habit row
 * visibility, and a variable set after the first bind.
 */
package app.alarm.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.Category;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;
import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /** Records the view whose click reached the screen's handler. */
    public static class ClickRecorder extends CreateSunriseSunsetAlarmActivity {
        /**
         * The last view passed to onClick; it stays null until a click arrives.
         */
        View clicked;

        @Override
        public void onClick(View view) {
            // Does not call super, so the screen's own click handling never runs during the test.
            clicked = view;
        }
    }

    /**
     * Inflates with no parent and without attaching. The generic return type lets each test assign
     * the result to the binding type it expects.
     */
    private static <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), layoutId, null, false);
    }

    @Test
    public void screenLayoutInflatesWithItsIncludesAndViews() {
        ActivityCreateSunriseSunsetAlarmBinding binding = inflate(R.layout.activity_create_sunrise_sunset_alarm);

        // The binding must be the generated Impl class itself, not some other subclass.
        assertEquals(ActivityCreateSunriseSunsetAlarmBindingImpl.class, binding.getClass());
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.vpAdView), binding.pager);
        assertSame(root.findViewById(R.id.txtAddAlarm), binding.addAlarmText);
        // Included layouts appear as nested bindings: the toolbar include's root carries the
        // toolbar id, and the common include exposes edtLabel as labelEdit.
        assertSame(root.findViewById(R.id.toolbar), binding.toolbarBinding.getRoot());
        assertSame(root.findViewById(R.id.edtLabel), binding.commonBinding.labelEdit);
    }

    @Test
    public void editedLabelReachesTheGeneralAlarmScreen() {
        // get() without setup creates the activity without running its lifecycle; the test only
        // uses its alarmLabel field.
        CreateGeneralAlarmActivity activity = Robolectric.buildActivity(CreateGeneralAlarmActivity.class).get();
        ActivityCreateGeneralAlarmBinding binding = inflate(R.layout.activity_create_general_alarm);
        activity.alarmLabel = "Wake up";
        binding.setActivity(activity);
        // Runs the pending bindings now instead of on the next frame, so the label already holds
        // "Wake up" when it is read.
        binding.executePendingBindings();
        assertEquals("Wake up", binding.edtLabel.getText().toString());

        // Setting the text fires the two-way binding's listener, which writes "Gym" back to
        // activity.alarmLabel before the next line runs.
        binding.edtLabel.setText("Gym");

        assertEquals("Gym", activity.alarmLabel);
    }

    @Test
    public void clicksReachTheScreensHandler() {
        ClickRecorder activity = Robolectric.buildActivity(ClickRecorder.class).get();
        // Inflated with the activity as its context, not through the themed helper, so the click
        // handlers are attached to a ClickRecorder.
        ActivityCreateSunriseSunsetAlarmBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_create_sunrise_sunset_alarm, null, false);
        binding.setActivity(activity);
        binding.executePendingBindings();

        binding.addAlarmText.performClick();
        assertSame(binding.addAlarmText, activity.clicked);
        // llSound is found with findViewById because the binding has no field for it; the check
        // compares the clicked view's id.
        binding.getRoot().findViewById(R.id.llSound).performClick();
        assertEquals(R.id.llSound, activity.clicked.getId());
    }

    @Test
    public void smartHabitRowShowsItsRangeWithoutManualTimes() {
        HabitData habit = new HabitData();
        habit.setCategory("Drink Water");
        // Habit type 2 with only a category and a start time set; no manual times are given.
        habit.setHabitType(2);
        habit.setStartTime("08:00 AM");
        AlarmData alarm = new AlarmData();
        alarm.setHabitData(habit);
        ItemHabitAlarmBindingImpl row = inflate(R.layout.item_habit_alarm);

        row.setAlarmData(alarm);
        row.executePendingBindings();

        assertEquals(View.VISIBLE, row.layoutHabitInfo.getVisibility());
        assertEquals("08:00 AM", row.textStartTime.getText().toString());
        assertEquals(View.GONE, row.textSummary.getVisibility());
    }

    @Test
    public void categoryRowShowsTheCategorySetAfterItsFirstBind() {
        ItemCategoryBinding row = inflate(R.layout.item_category);
        // A first bind with no category set, so the later setCategory checks that a change made
        // after binding still reaches the view.
        row.executePendingBindings();
        Category category = new Category();
        category.setSub("Medicine");

        row.setCategory(category);
        row.executePendingBindings();

        assertEquals("Medicine", row.subView.getText().toString());
    }
}
