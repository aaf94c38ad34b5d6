/*
 * Declares the Dagger component that supplies dependencies to the alarm app's screens. Each inject
 * method takes one activity type. The objects an activity receives come from AppComponent, which
 * must be supplied when the component is built, and TokenModule is listed as its module.
 */
package app.ui;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;
import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;
import com.brivonor.alarm.ui.activities.CreateMemoryActivity;
import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;
import com.brivonor.alarm.ui.activities.MainActivity;
import com.brivonor.alarm.ui.activities.MemoriesActivity;
import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

import dagger.Component;

import app.alarm.AppComponent;

@Component(
    modules = {TokenModule.class},
    dependencies = {AppComponent.class}
)
public interface ActivityComponent {

    void inject(CreateGeneralAlarmActivity activity);

    void inject(CreateHabitAlarmActivity activity);

    void inject(CreateSunriseSunsetAlarmActivity activity);

    void inject(CreateMemoryActivity activity);

    void inject(MainActivity activity);

    void inject(MemoriesActivity activity);

    void inject(RepeatReminderCustomActivity activity);
}
