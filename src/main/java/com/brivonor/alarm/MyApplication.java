package com.brivonor.alarm;

import android.app.Application;

import app.alarm.AlarmPlayer;
import app.alarm.AppInjector;
import app.shared.alarm.data.DatabaseMigration;
import app.shared.alarm.data.LocaleHelper;
import app.data.Session;

import g.b.b0;
import g.b.x;

import k.a.a;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        a.b("onCreate");
        // Initialised first because the user check and preferences below read from the session.
        Session.getInstance().init(getApplicationContext());
        AppInjector.INSTANCE.init(this);
        AppInjector.INSTANCE.getAppComponent().inject(this);

        // The user component is set up only when a user id is already stored.
        if (Session.getInstance().hasUserId()) {
            AppInjector.INSTANCE.initUserComponent(Session.getInstance().getPreferences());
        }

        LocaleHelper.applyLocale(this);

        x.b(getApplicationContext());
        x.d(new b0.a().a("followalalarm.realm").a(2L)
                .a(new DatabaseMigration()).b().a());

        // Registered once here, so the started-activity list covers every activity of the app.
        registerActivityLifecycleCallbacks(new AppLifeCycleObserver(this));

        AlarmPlayer.Config config = new AlarmPlayer.Config(this, "com.brivonor.alarm");
        config.withSource(getString(R.string.app_name));
        config.start();

    }
}
