package app.injection;

import com.brivonor.alarm.ui.activities.CreateMemoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Each setter overwrites its field unconditionally; nothing checks for null or an earlier value.
 */
public final class MemoryInjector implements MembersInjector<CreateMemoryActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public MemoryInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateMemoryActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    public static void injectSettings(CreateMemoryActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateMemoryActivity instance, AlarmApiService aApiService) {
        instance.apiService = aApiService;
    }
}
