/*
 * Sets the one field on a RepeatReminderCustomActivity that receives a dependency: realmProvider
 * gets a ReminderPresenter. No API service is injected into this activity.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;

/**
 * Holds a single provider that is queried on each injectMembers call.
 */
public final class RepeatReminderCustomInjector implements MembersInjector<RepeatReminderCustomActivity> {
    private final Provider<ReminderPresenter> reminderPresenterProvider;

    /**
     * Stored without a null check. A null provider fails only in injectMembers.
     */
    public RepeatReminderCustomInjector(Provider<ReminderPresenter> reminderPresenterProvider) {
        this.reminderPresenterProvider = reminderPresenterProvider;
    }

    @Override
    public void injectMembers(RepeatReminderCustomActivity instance) {
        // Whatever the provider returns, null included, is assigned.
        injectReminderPresenter(instance, reminderPresenterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector. A null instance throws
     * NullPointerException.
     */
    public static void injectReminderPresenter(RepeatReminderCustomActivity instance, ReminderPresenter reminderPresenter) {
        instance.realmProvider = reminderPresenter;
    }
}
