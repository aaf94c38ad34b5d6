/*
 * Sets the two fields on a CreateMemoryActivity that receive dependencies: realmProvider gets a
 * ReminderPresenter and apiService gets an AlarmApiService. Each value is taken from its Provider
 * when injectMembers runs.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.CreateMemoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * The providers are held and queried anew on each injectMembers call, so repeat injection may
 * supply different objects.
 */
public final class MemoryInjector implements MembersInjector<CreateMemoryActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * Stored as given. A null provider only fails when injectMembers calls get().
     */
    public MemoryInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CreateMemoryActivity instance) {
        // The presenter is assigned before the API service. Null results from the providers are
        // stored unchanged.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static so callers can set the field without an injector. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(CreateMemoryActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(CreateMemoryActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
