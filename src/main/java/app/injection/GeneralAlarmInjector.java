package app.injection;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Static setters that store the presenter and API service in this activity's fields, overwriting
 * any earlier value.
 */
public final class GeneralAlarmInjector implements MembersInjector<CreateGeneralAlarmActivity> {

    public static void injectSettings(CreateGeneralAlarmActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateGeneralAlarmActivity instance, AlarmApiService aApiService) {
        instance.api = aApiService;
    }
}
