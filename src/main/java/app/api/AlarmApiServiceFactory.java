/*
 * Builds AlarmApiService objects for Dagger. Each get() calls the ApiClient provider once and
 * passes the result to a new AlarmApiService; create() just wraps a provider in a factory.
 */
package app.api;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlarmApiServiceFactory implements Factory<AlarmApiService> {
  public final Provider<ApiClient> apiClientProvider;

  public AlarmApiServiceFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AlarmApiService get() {
    return new AlarmApiService(apiClientProvider.get());
  }

  public static AlarmApiServiceFactory create(Provider<ApiClient> apiClientProvider) {
    return new AlarmApiServiceFactory(apiClientProvider);
  }
}
