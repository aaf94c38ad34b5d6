package app.injection;

import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class SunriseSunsetAlarmInjector implements MembersInjector<CreateSunriseSunsetAlarmActivity> {

    public static void injectSettings(CreateSunriseSunsetAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateSunriseSunsetAlarmActivity instance, AlarmApiService aApiService) {
        // The API service is stored in serverManager here; field names differ across activities,
        // so match them per class.
        instance.serverManager = aApiService;
    }
}
