/*
 * Creates ApiClient objects for Dagger in two steps: the empty constructor, then field injection
 * of a Retrofit taken from the provider. Each get() yields a new client whose retrofit field is
 * already set.
 */
package app.api;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ApiClientFactory implements Factory<ApiClient> {
  public final Provider<Retrofit> retrofitProvider;

  public ApiClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    ApiClient instance = new ApiClient();
    ApiClientMembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  public static ApiClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiClientFactory(retrofitProvider);
  }
}
