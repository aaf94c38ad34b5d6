package app.injection;

import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class HabitAlarmInjector implements MembersInjector<CreateHabitAlarmActivity> {

    public static void injectSettings(CreateHabitAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateHabitAlarmActivity instance, AlarmApiService aApiService) {
        // Here the API service goes into apiClient, not api as in CreateGeneralAlarmActivity.
        instance.apiClient = aApiService;
    }
}
