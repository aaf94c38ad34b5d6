package app.alarm;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import app.alarm.converter.GsonConverterFactory;
import app.data.AuthInterceptor;
import app.data.PreferenceStore;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@Module
public class AppModule {
    private final Context appContext;

    public AppModule(Context appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor) { // Consumes AuthInterceptor
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(authInterceptor) // Consumes
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, e.e.d.f_2 gson) {

        return new Retrofit.Builder()
                .baseUrl("http://server.example:3008/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    public e.e.d.f_2 provideGson(){
         return new e.e.d.g_2()
                .c()
                .a();
    }

    @Provides
    @Singleton
    public PreferenceStore provideStorage() {
        return new PreferenceStore(appContext);
    }
}
