package app.injection;

import com.brivonor.alarm.ui.activities.WelcomeActivity;

import dagger.MembersInjector;

import app.api.AlarmApiService;

public final class WelcomeActivityInjector implements MembersInjector<WelcomeActivity> {

    public static void injectRepository(WelcomeActivity instance, AlarmApiService aDataManager) {
        // The API service, not a ReminderPresenter, goes into presenter here.
        instance.presenter = aDataManager;
    }
}
