/*
 * Dagger component over AppModule that exposes the app-wide singletons through getters and lists
 * the two classes it injects; DaggerAppComponent implements it.
 */
package app.alarm;

import com.brivonor.alarm.MyApplication;
import com.brivonor.alarm.ui.activities.WelcomeActivity;

import app.api.AlarmApiService;
import app.data.PreferenceStore;
import app.data.ReminderPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    void inject(MyApplication application);
    PreferenceStore getStorage();
    ReminderPresenter getReminderPresenter();
    AlarmApiService getAlarmService();
    void inject(WelcomeActivity welcomeActivity);
}
