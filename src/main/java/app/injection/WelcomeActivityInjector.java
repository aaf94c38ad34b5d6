/*
 * Sets the one field on a WelcomeActivity that receives a dependency: apiService gets an
 * AlarmApiService fetched from a Provider at injection time.
 */
package app.injection;

import com.brivonor.alarm.ui.activities.WelcomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.AlarmApiService;

/**
 * No presenter is injected here, unlike most activities that receive dependencies.
 */
public final class WelcomeActivityInjector implements MembersInjector<WelcomeActivity> {
    private final Provider<AlarmApiService> apiServiceProvider;

    public WelcomeActivityInjector(Provider<AlarmApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // A null value from the provider is stored unchanged.
        injectApiService(instance, apiServiceProvider.get());
    }

    /**
     * Static, so the field can be set without an injector. A null instance throws
     * NullPointerException.
     */
    public static void injectApiService(WelcomeActivity instance, AlarmApiService apiService) {
        instance.apiService = apiService;
    }
}
