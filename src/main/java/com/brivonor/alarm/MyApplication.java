/*
 * Sets up app-wide state once per process, in this order: Session, dependency injection (plus a
 * user component when a user id is stored), locale, the default Realm, the activity lifecycle
 * observer and the alarm player.
 */
package com.brivonor.alarm;

import android.app.Application;

import app.alarm.AlarmPlayer;
import app.alarm.AppInjector;
import app.shared.alarm.data.DatabaseMigration;
import app.shared.alarm.data.LocaleHelper;
import app.data.Session;

import io.realm.RealmConfiguration;
import io.realm.Realm;

import timber.log.Timber;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        // Session is set up first because hasUserId is read just below.
        Session.getInstance().init(getApplicationContext());
        AppInjector.INSTANCE.init(this);
        AppInjector.INSTANCE.getAppComponent().inject(this);

        if (Session.getInstance().hasUserId()) {
            AppInjector.INSTANCE.initUserComponent(Session.getInstance().getPreferences());
        }

        LocaleHelper.applyLocale(this);

        Realm.init(getApplicationContext());
        // The default configuration must be in place before the receivers and AlarmService call
        // Realm.getDefaultInstance.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("followalalarm.realm").schemaVersion(2L)
                .migration(new DatabaseMigration()).deleteRealmIfMigrationNeeded().build());

        registerActivityLifecycleCallbacks(new AppLifeCycleObserver(this));

        AlarmPlayer.Config config = new AlarmPlayer.Config(this, "com.brivonor.alarm");
        config.withSource(getString(R.string.app_name));
        config.start();

    }
}
