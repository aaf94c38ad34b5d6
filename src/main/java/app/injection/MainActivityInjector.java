package app.injection;

import com.brivonor.alarm.ui.activities.MainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    private final Provider<ReminderPresenter> settingsProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    public MainActivityInjector(Provider<ReminderPresenter> settingsProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectSettings(instance, settingsProvider.get());
        injectRepository(instance, apiServiceProvider.get());
    }

    /**
     * Both setters store the given object as is and overwrite any earlier value.
     */
    public static void injectSettings(MainActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(MainActivity instance, AlarmApiService aApiService) {
        instance.requestManager = aApiService;
    }
}
