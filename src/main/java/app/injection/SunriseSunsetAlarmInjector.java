/*
 * Sets the two fields on a CreateSunriseSunsetAlarmActivity that receive dependencies:
 * realmProvider gets a ReminderPresenter and apiService gets an AlarmApiService. Both values are
 * fetched from their Providers at injection time, in that order.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * The providers are kept for the injector's lifetime. Each injectMembers call asks them again, so
 * whether the activity shares instances depends on their scope.
 */
public final class SunriseSunsetAlarmInjector implements MembersInjector<CreateSunriseSunsetAlarmActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * Stored without checks. A null provider fails only when injectMembers calls get().
     */
    public SunriseSunsetAlarmInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateSunriseSunsetAlarmActivity instance) {
        // The presenter is set before the API service. A null value from a provider is assigned
        // unchanged.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static so the field can be set without an injector instance. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(CreateSunriseSunsetAlarmActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(CreateSunriseSunsetAlarmActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
