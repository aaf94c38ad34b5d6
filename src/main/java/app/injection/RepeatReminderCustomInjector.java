package app.injection;

import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.ReminderPresenter;

public final class RepeatReminderCustomInjector implements MembersInjector<RepeatReminderCustomActivity> {
    private final Provider<ReminderPresenter> settingsProvider;

    public RepeatReminderCustomInjector(Provider<ReminderPresenter> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(RepeatReminderCustomActivity instance) {
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectSettings(RepeatReminderCustomActivity instance, ReminderPresenter aSettings) {
        // Only the presenter is set here; this activity gets no API service.
        instance.presenter = aSettings;
    }
}
