package app.injection;

import com.brivonor.alarm.ui.activities.MemoriesActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class MemoriesActivityInjector implements MembersInjector<MemoriesActivity> {

    public static void injectSettings(MemoriesActivity instance, ReminderPresenter aSettings) {
        // This activity keeps the presenter in dataManager and the API service in requestSender.
        instance.dataManager = aSettings;
    }

    public static void injectRepository(MemoriesActivity instance, AlarmApiService aApiService) {
        instance.requestSender = aApiService;
    }
}
