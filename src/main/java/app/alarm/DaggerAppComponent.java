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

import f.a.a;
import f.a.d_2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<PreferenceStore> storageProvider;

  private Provider<AuthInterceptor> interceptorProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<e.e.d.f_2> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiClient> controllerProvider;

  private Provider<AlarmApiService> alarmServiceProvider;

  private Provider<ReminderPresenter> settingsProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    a.a(ContextFactory.create(appModuleParam));
    this.storageProvider = a.a(ServiceFactory.create(appModuleParam));
    this.interceptorProvider = a.a(AuthInterceptorFactory.getInstance());
    this.clientProvider = a.a(OkHttpClientFactory.create(appModuleParam, interceptorProvider));
    this.gsonProvider = a.a(GsonFactory.create(appModuleParam));
    this.retrofitProvider = a.a(RetrofitFactory.create(appModuleParam, clientProvider, gsonProvider));
    this.controllerProvider = a.a(ApiClientFactory.create(retrofitProvider));
    this.alarmServiceProvider = a.a(AlarmApiServiceFactory.create(controllerProvider));
    this.settingsProvider = a.a(ReminderPresenterFactory.getInstance());
  }

  @Override
  public void inject(MyApplication sampleApp) {
  }

  @Override
  public PreferenceStore getStorage() {
    return storageProvider.get();
  }

  @Override
  public ReminderPresenter getPreferences() {
    return settingsProvider.get();
  }

  @Override
  public AlarmApiService getAlarmService() {
    return alarmServiceProvider.get();
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivityInjector.injectRepository(instance, alarmServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      d_2.a(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }

    public Builder setModule(AppModule appModule) {
      this.appModule = d_2.a(appModule);
      return this;
    }
  }
}
