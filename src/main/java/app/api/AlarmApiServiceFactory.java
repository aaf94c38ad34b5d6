package app.api;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlarmApiServiceFactory implements Factory<AlarmApiService> {
  public final Provider<ApiClient> provider;

  public AlarmApiServiceFactory(Provider<ApiClient> provider) {
    this.provider = provider;
  }

  @Override
  public AlarmApiService get() {
    // Builds a new service on every get(), so a single instance depends on the component's
    // scoping. Nothing here enforces it.
    return new AlarmApiService(provider.get());
  }

  public static AlarmApiServiceFactory create(Provider<ApiClient> provider) {
    return new AlarmApiServiceFactory(provider);
  }
}
