/*
 * Supplies a PreferenceStore by calling AppModule.provideStorage() each time get() runs, so
 * nothing is cached here. A null result makes Preconditions.checkNotNull throw instead of being
 * returned.
 */
package app.alarm;

import app.data.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final AppModule module;

  public PreferenceStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override public PreferenceStore get() {
    return provideStorage(module);
  }

  public static PreferenceStoreFactory create(AppModule module) {
    return new PreferenceStoreFactory(module);
  }

  public static PreferenceStore provideStorage(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
