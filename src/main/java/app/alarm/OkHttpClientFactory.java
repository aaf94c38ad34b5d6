package app.alarm;

import app.data.AuthInterceptor;

import f.a.b;
import f.a.d_2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements b<OkHttpClient> {
  private final AppModule module;

  private final Provider<AuthInterceptor> interceptorProvider;

  public OkHttpClientFactory(AppModule module, Provider<AuthInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override public OkHttpClient get() {
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static OkHttpClientFactory create(AppModule module,
      Provider<AuthInterceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance,
      AuthInterceptor authInterceptor) {
    return d_2.a(instance.provideOkHttpClient(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
