package app.injection;

import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;

public final class RepeatReminderCustomInjector implements MembersInjector<RepeatReminderCustomActivity> {

    public static void injectSettings(RepeatReminderCustomActivity instance, ReminderPresenter aSettings) {
        // Only the presenter is set here; this activity gets no API service.
        instance.presenter = aSettings;
    }
}
