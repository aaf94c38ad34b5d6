package app.injection;

import com.brivonor.alarm.ui.activities.MemoriesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class MemoriesActivityInjector implements MembersInjector<MemoriesActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public MemoriesActivityInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(MemoriesActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    public static void injectSettings(MemoriesActivity instance, ReminderPresenter aSettings) {
        // This activity keeps the presenter in dataManager and the API service in requestSender.
        instance.dataManager = aSettings;
    }

    public static void injectRepository(MemoriesActivity instance, AlarmApiService aApiService) {
        instance.requestSender = aApiService;
    }
}
