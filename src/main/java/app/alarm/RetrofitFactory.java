package app.alarm;

import f.a.b;
import f.a.d_2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements b<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<e.e.d.f_2> gsonProvider;

  public RetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider,
      Provider<e.e.d.f_2> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(AppModule module, Provider<OkHttpClient> clientProvider,
      Provider<e.e.d.f_2> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, OkHttpClient okHttpClient,
      e.e.d.f_2 gson) {
    return d_2.a(instance.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
