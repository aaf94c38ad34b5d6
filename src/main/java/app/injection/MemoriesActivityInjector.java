/*
 * Sets the two fields on a MemoriesActivity that receive dependencies: realmProvider receives a
 * ReminderPresenter and apiService receives an AlarmApiService. Both are pulled from Providers at
 * injection time.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.MemoriesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * The two providers are held for the injector's lifetime and asked for values again on every
 * injectMembers call.
 */
public final class MemoriesActivityInjector implements MembersInjector<MemoriesActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;
    private final Provider<AlarmApiService> apiServiceProvider;

    /**
     * No null checks are made. A null provider surfaces only once injectMembers calls get().
     */
    public MemoriesActivityInjector(Provider<ReminderPresenter> reminderPresenterProvider, Provider<AlarmApiService> apiServiceProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(MemoriesActivity instance) {
        // The presenter goes in first, then the API service. A null provider result is assigned
        // unchanged.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static, so the field can be set without an injector. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(MemoriesActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }

    public static void injectApiService(MemoriesActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
