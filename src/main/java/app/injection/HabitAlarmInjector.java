package app.injection;

import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class HabitAlarmInjector implements MembersInjector<CreateHabitAlarmActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public HabitAlarmInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateHabitAlarmActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    public static void injectSettings(CreateHabitAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateHabitAlarmActivity instance, AlarmApiService aApiService) {
        // Here the API service goes into apiClient, not apiService as in CreateGeneralAlarmActivity.
        instance.apiClient = aApiService;
    }
}
