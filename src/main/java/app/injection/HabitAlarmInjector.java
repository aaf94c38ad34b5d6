/*
 * Sets the two fields on a CreateHabitAlarmActivity that receive dependencies: realmProvider
 * receives a ReminderPresenter and apiService receives an AlarmApiService. Both values are fetched
 * from Providers each time injection runs.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Holds the two providers for the whole injector lifetime. Each injectMembers call asks them for
 * values again.
 */
public final class HabitAlarmInjector implements MembersInjector<CreateHabitAlarmActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * No null checks are made here. A null provider only fails later, inside injectMembers.
     */
    public HabitAlarmInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateHabitAlarmActivity instance) {
        // The presenter is set first, then the API service. Null results from the providers are
        // assigned unchanged.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static, so callers can set the field directly without building an injector. A null instance
     * throws NullPointerException.
     */
    public static void injectReminderPresenter(CreateHabitAlarmActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(CreateHabitAlarmActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
