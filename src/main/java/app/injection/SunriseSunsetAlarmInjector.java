package app.injection;

import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class SunriseSunsetAlarmInjector implements MembersInjector<CreateSunriseSunsetAlarmActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public SunriseSunsetAlarmInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateSunriseSunsetAlarmActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    public static void injectSettings(CreateSunriseSunsetAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateSunriseSunsetAlarmActivity instance, AlarmApiService aApiService) {
        // The API service is stored in serverManager here; field names differ across activities,
        // so match them per class.
        instance.serverManager = aApiService;
    }
}
