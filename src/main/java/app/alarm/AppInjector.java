/*
 * Holds the app's Dagger components in one enum singleton. init builds the app component once from
 * the Application. initUserComponent then builds a user component on top of it, but only when a
 * user id is stored. initUserComponent and both getters throw IllegalStateException until init has
 * run.
 */
package app.alarm;

import android.app.Application;

import app.data.PreferenceStore;
import app.ui.ActivityComponent;
import app.ui.DaggerActivityComponent;
import app.ui.TokenModule;

import timber.log.Timber;

public enum AppInjector {
  INSTANCE;

  public boolean initialized;
  public AppComponent appComponent;
  public ActivityComponent userComponent;

  public void init(Application application) {
    if (initialized) {
      Timber.d("Injector init called twice");
      return;
    }
    appComponent = DaggerAppComponent.builder()
        .setModule(new AppModule(application))
        .build();
    initialized = true;
  }

  public void initUserComponent(PreferenceStore store) {
    checkInitialized();
    // Cleared first, so a store with no user id leaves it null rather than keeping an earlier
    // user's component.
    userComponent = null;
    if (store.getString("pref_user_id") != null && !store.getString("pref_user_id").isEmpty())
      userComponent = DaggerActivityComponent.builder()
        .setDependencies(appComponent)
          .setModule(new TokenModule(store))
          .build();
  }

  public final void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException();
    }
  }

  public AppComponent getAppComponent() {
    checkInitialized();
    return appComponent;
  }

  public ActivityComponent getUserComponent() {
    checkInitialized();
    return userComponent;
  }
}
