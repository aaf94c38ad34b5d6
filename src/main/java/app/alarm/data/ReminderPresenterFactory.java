/*
 * Supplies ReminderPresenter objects for dependency injection through one shared factory instance.
 */
package app.alarm.data;

import app.data.ReminderPresenter;

import dagger.internal.Factory;

/**
 * Each get() builds a new ReminderPresenter; DaggerAppComponent keeps one for the app.
 */
public final class ReminderPresenterFactory implements Factory<ReminderPresenter> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final ReminderPresenterFactory INSTANCE = new ReminderPresenterFactory();

  public static ReminderPresenterFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public ReminderPresenter get() {
    return new ReminderPresenter();
  }
}
