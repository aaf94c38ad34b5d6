package app.alarm;

import app.data.PreferenceStore;

import f.a.b;
import f.a.d_2;

public final class ServiceFactory implements b<PreferenceStore> {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override public PreferenceStore get() {
    return provideStorage(module);
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }

  public static PreferenceStore provideStorage(AppModule instance) {
    return d_2.a(instance.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
