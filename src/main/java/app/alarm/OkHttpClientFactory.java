/*
 * Dagger factory that asks its interceptor provider for an AuthInterceptor and passes it to
 * AppModule.provideOkHttpClient. It throws if that method returns null.
 */
package app.alarm;

import app.data.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<AuthInterceptor> interceptorProvider;

  public OkHttpClientFactory(AppModule module, Provider<AuthInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override public OkHttpClient get() {
    // The component wraps this factory in DoubleCheck, so this get runs once and the interceptor
    // is fetched only then.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static OkHttpClientFactory create(AppModule module,
      Provider<AuthInterceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance,
      AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
