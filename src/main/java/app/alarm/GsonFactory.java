package app.alarm;

import f.a.b;
import f.a.d_2;

public final class GsonFactory implements b<e.e.d.f_2> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override public e.e.d.f_2 get() {
    return provideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static e.e.d.f_2 provideGson(AppModule instance) {
    return d_2.a(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
