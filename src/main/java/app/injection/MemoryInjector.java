package app.injection;

import com.brivonor.alarm.ui.activities.CreateMemoryActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

/**
 * Each setter overwrites its field unconditionally; nothing checks for null or an earlier value.
 */
public final class MemoryInjector implements MembersInjector<CreateMemoryActivity> {

    public static void injectSettings(CreateMemoryActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(CreateMemoryActivity instance, AlarmApiService aApiService) {
        instance.api = aApiService;
    }
}
