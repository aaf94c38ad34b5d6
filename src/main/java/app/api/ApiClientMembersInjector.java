/*
 * Sets ApiClient's public retrofit field. injectMembers pulls a Retrofit from the provider each
 * time; the static injectRetrofit assigns a given one and is also used by ApiClientFactory.
 */
package app.api;

import javax.inject.Provider;

import dagger.MembersInjector;

import retrofit2.Retrofit;

public final class ApiClientMembersInjector implements MembersInjector<ApiClient> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiClientMembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(ApiClient instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(ApiClient instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
