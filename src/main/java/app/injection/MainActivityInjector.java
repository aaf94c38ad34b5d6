/*
 * Sets the two fields on a MainActivity that receive dependencies: realmProvider gets a
 * ReminderPresenter and apiService gets an AlarmApiService. Each value is fetched from its
 * Provider when injection happens.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.MainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Providers are kept and queried on every injectMembers call, so repeated injection may hand out
 * new objects.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * Stored without null checks. A null provider fails only when injectMembers calls get().
     */
    public MainActivityInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The presenter is assigned before the API service. Whatever each provider returns,
        // including null, is stored.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static so a field can be set without an injector instance. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(MainActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(MainActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
