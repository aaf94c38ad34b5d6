package app.injection;

import com.brivonor.alarm.ui.activities.MainActivity;

import dagger.MembersInjector;

import app.data.ReminderPresenter;
import app.api.AlarmApiService;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    /**
     * Both setters store the given object as is and overwrite any earlier value.
     */
    public static void injectSettings(MainActivity instance, ReminderPresenter aSettings) {
        instance.realmProvider = aSettings;
    }

    public static void injectRepository(MainActivity instance, AlarmApiService aApiService) {
        instance.api = aApiService;
    }
}
