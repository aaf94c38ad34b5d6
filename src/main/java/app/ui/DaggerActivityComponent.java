/*
 * Implements ActivityComponent by wiring each activity from the AppComponent passed to the
 * constructor. Every public inject method delegates to a matching helper, which asks AppComponent
 * for the alarm service and the reminder presenter, checks each for null, and hands them to the
 * activity through that activity's injector class. Nothing is cached here, so each injection calls
 * the AppComponent getters again. Instances are obtained through Builder, whose build() refuses to
 * run until setDependencies has been called.
 */
package app.ui;

import com.brivonor.alarm.ui.activities.CreateGeneralAlarmActivity;
import com.brivonor.alarm.ui.activities.CreateHabitAlarmActivity;
import com.brivonor.alarm.ui.activities.CreateMemoryActivity;
import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;
import com.brivonor.alarm.ui.activities.MainActivity;
import com.brivonor.alarm.ui.activities.MemoriesActivity;
import com.brivonor.alarm.ui.activities.RepeatReminderCustomActivity;

import app.alarm.AppComponent;
import app.injection.GeneralAlarmInjector;
import app.injection.HabitAlarmInjector;
import app.injection.MemoryInjector;
import app.injection.SunriseSunsetAlarmInjector;
import app.injection.MainActivityInjector;
import app.injection.MemoriesActivityInjector;
import app.injection.RepeatReminderCustomInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Sole source of injected objects; set once by the constructor and never replaced.
   */
  public final AppComponent appComponent;

  public DaggerActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Starting point for construction: call setDependencies, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject method forwards to its helper and discards the returned instance.
   */
  @Override
  public void inject(CreateGeneralAlarmActivity activity) {
    injectGeneralAlarmActivity(activity);
  }

  @Override
  public void inject(CreateHabitAlarmActivity activity) {
    injectHabitAlarmActivity(activity);
  }

  @Override
  public void inject(CreateSunriseSunsetAlarmActivity activity) {
    injectSunriseSunsetAlarmActivity(activity);
  }

  @Override
  public void inject(CreateMemoryActivity activity) {
    injectMemoryActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(MemoriesActivity activity) {
    injectMemoriesActivity(activity);
  }

  @Override
  public void inject(RepeatReminderCustomActivity activity) {
    injectRepeatReminderCustomActivity(activity);
  }

  public final CreateGeneralAlarmActivity injectGeneralAlarmActivity(
      CreateGeneralAlarmActivity instance) {
    // checkNotNull throws a NullPointerException with this message if the getter returns null, so
    // an activity is never given a null service or presenter.
    GeneralAlarmInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    GeneralAlarmInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    // Returns the same object it was given, so callers can chain injection.
    return instance;
  }

  public final CreateHabitAlarmActivity injectHabitAlarmActivity(
      CreateHabitAlarmActivity instance) {
    // Same two injections in the same order as for the general-alarm screen: service first,
    // presenter second.
    HabitAlarmInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    HabitAlarmInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final CreateSunriseSunsetAlarmActivity injectSunriseSunsetAlarmActivity(
      CreateSunriseSunsetAlarmActivity instance) {
    SunriseSunsetAlarmInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    SunriseSunsetAlarmInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final CreateMemoryActivity injectMemoryActivity(
      CreateMemoryActivity instance) {
    MemoryInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    MemoryInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Here the ReminderPresenter is set before the API service. The order only matters if a getter
   * returns null midway.
   */
  public final MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    MainActivityInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final MemoriesActivity injectMemoriesActivity(MemoriesActivity instance) {
    // Presenter before service here, matching MainActivity rather than the alarm-creation screens.
    MemoriesActivityInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    MemoriesActivityInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getAlarmService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final RepeatReminderCustomActivity injectRepeatReminderCustomActivity(
      RepeatReminderCustomActivity instance) {
    // This activity receives only the ReminderPresenter, and no alarm service is fetched.
    RepeatReminderCustomInjector.injectReminderPresenter(instance, Preconditions.checkNotNull(appComponent.getReminderPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required input, the AppComponent, before build() creates the component.
   */
  public static final class Builder {
    public AppComponent dependencies;

    public Builder() { }

    /**
     * Rejects null at once, so the failure points at the caller rather than at build().
     */
    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Deprecated
    public Builder setModule(TokenModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException if setDependencies was never called; for example
      // builder().build() fails here, while builder().setDependencies(c).build() returns a
      // component wired to c.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerActivityComponent(dependencies);
    }
  }
}
