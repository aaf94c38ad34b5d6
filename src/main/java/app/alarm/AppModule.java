/*
 * Dagger module that supplies the application context and the network stack as singletons: a Gson,
 * an OkHttp client carrying the auth interceptor, and a Retrofit built from both. It also supplies
 * PreferenceStore. The generated factories call these methods and reject null results.
 */
package app.alarm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import app.data.AuthInterceptor;
import app.data.PreferenceStore;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
        // OkHttp runs application interceptors in the order they are added, so this logger sees
        // each request after authInterceptor has changed it; BASIC logs only the request and
        // response lines.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(authInterceptor) // Consumes
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {

        // The base URL comes from the app.server system property, with a default when it is unset;
        // Retrofit rejects a base URL that does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.server", "http://server.example:3008/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    public Gson provideGson(){
         // Only fields marked @Expose are read or written; any other field is skipped in both
         // directions.
         return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    @Provides
    @Singleton
    public PreferenceStore provideStorage() {
        return new PreferenceStore(appContext);
    }
}
