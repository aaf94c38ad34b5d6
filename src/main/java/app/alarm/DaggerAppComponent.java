/*
 * Dagger component that wires AppModule's provide methods and the other factories into providers,
 * each wrapped in DoubleCheck. Nothing is built until a getter or inject call reaches a provider.
 * The first get creates the object and later calls return the same one. Builder requires a module
 * before build.
 */
package app.alarm;

import com.brivonor.alarm.MyApplication;
import com.brivonor.alarm.ui.activities.WelcomeActivity;

import app.api.AlarmApiService;
import app.api.AlarmApiServiceFactory;
import app.api.ApiClient;
import app.api.ApiClientFactory;
import app.data.AuthInterceptor;
import app.data.AuthInterceptorFactory;
import app.data.PreferenceStore;
import app.data.ReminderPresenter;
import app.alarm.data.ReminderPresenterFactory;
import app.injection.WelcomeActivityInjector;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<PreferenceStore> storageProvider;

  private Provider<AuthInterceptor> interceptorProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<AlarmApiService> alarmServiceProvider;

  private Provider<ReminderPresenter> reminderPresenterProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones created above it. The client needs the
   * interceptor, Retrofit needs the client and Gson, and ApiClient, the service and the presenter
   * follow in turn.
   */
  private void initialize(final AppModule appModuleParam) {
    DoubleCheck.provider(ContextFactory.create(appModuleParam));
    this.storageProvider = DoubleCheck.provider(PreferenceStoreFactory.create(appModuleParam));
    // AuthInterceptorFactory and ReminderPresenterFactory take no module, so these two providers
    // are not built from AppModule.
    this.interceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.getInstance());
    this.clientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModuleParam, interceptorProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(appModuleParam, clientProvider, gsonProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(retrofitProvider));
    this.alarmServiceProvider = DoubleCheck.provider(AlarmApiServiceFactory.create(apiClientProvider));
    this.reminderPresenterProvider = DoubleCheck.provider(ReminderPresenterFactory.getInstance());
  }

  @Override
  public void inject(MyApplication application) {
  }

  @Override
  public PreferenceStore getStorage() {
    return storageProvider.get();
  }

  @Override
  public ReminderPresenter getReminderPresenter() {
    return reminderPresenterProvider.get();
  }

  @Override
  public AlarmApiService getAlarmService() {
    return alarmServiceProvider.get();
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  /**
   * The first injection calls alarmServiceProvider.get(), which creates the whole chain at once:
   * interceptor, OkHttp client, Gson, Retrofit, ApiClient and the service.
   */
  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivityInjector.injectApiService(instance, alarmServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // build throws if setModule was never called; setModule itself rejects null, so a null
      // module fails there first.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }

    public Builder setModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
