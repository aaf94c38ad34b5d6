/*
 * Sets the two fields on a CreateGeneralAlarmActivity that receive dependencies: realmProvider
 * gets a ReminderPresenter and apiService gets an AlarmApiService. Each value is fetched from its
 * Provider at the moment of injection.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Each injectMembers call fetches fresh values from the providers, so whether instances are shared
 * depends on the providers' scope.
 */
public final class GeneralAlarmInjector implements MembersInjector<CreateGeneralAlarmActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * Providers are stored without null checks. A null provider fails only when injectMembers
     * calls get().
     */
    public GeneralAlarmInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateGeneralAlarmActivity instance) {
        // The presenter is injected before the API service. A null value from either provider is
        // stored as is.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static so a field can be set without an injector. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(CreateGeneralAlarmActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(CreateGeneralAlarmActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
