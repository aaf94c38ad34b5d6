package app.injection;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Static setters that store the presenter and API service in this activity's fields, overwriting
 * any earlier value.
 */
public final class GeneralAlarmInjector implements MembersInjector<CreateGeneralAlarmActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public GeneralAlarmInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateGeneralAlarmActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    public static void injectSettings(CreateGeneralAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmHelper = aSettings;
    }

    public static void injectRepository(CreateGeneralAlarmActivity instance, AlarmApiService aApiService) {
        instance.apiService = aApiService;
    }
}
