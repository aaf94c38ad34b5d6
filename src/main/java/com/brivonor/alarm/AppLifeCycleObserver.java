/*
 * Detects when the app comes to the foreground by tracking started activities, and on each such
 * entry fetches ad unit ids from a server. The request goes out through a shared Retrofit client
 * that is built on first use. A successful body is stored key by key in Session preferences and
 * then posted on EventBus after a short delay. In the same step, a loaded interstitial ad is shown
 * to a signed-in user without waiting for the response.
 */
package com.brivonor.alarm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brivonor.alarm.models.FindServerRequest;
import com.brivonor.alarm.models.responses.FindServerResponse;

import app.alarm.InterstitialManager;
import app.data.Session;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AppLifeCycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities that are started at the moment.
     */
    public final List<Activity> activities = new ArrayList<>();


    /**
     * The context is not kept, and the constructor only logs.
     */
    public AppLifeCycleObserver(Context context) {
        Timber.d("AppLifeCycleObserver: ");
    }

    public interface RequestAPI {
        /**
         * The path is relative to the Retrofit base URL, and the request object is sent as a JSON
         * body through the Gson converter.
         */
        @POST("user/FindServer")
        Call<FindServerResponse> findServer(@Body FindServerRequest findServerRequest);
    }


    public static class RetrofitClient {
        /**
         * Starts as null and, once built, is shared by every caller.
         */
        public static Retrofit retrofit = null;

        /**
         * A new client is built on every call, but only the first reaches the cached Retrofit, so
         * later calls reuse that one. BASIC logging writes request and status lines, no bodies.
         */
        public static Retrofit getRetrofit() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

            // Connect, read and write each time out after five minutes.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor).build();

            if (retrofit == null) {
                // The base URL comes from the app.server system property when it is set, and
                // otherwise from the default. It stays fixed once retrofit is built.
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("app.server", "http://reminder-api.example:3008/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            return retrofit;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity means the app came to the foreground.
        if (activities.isEmpty()) {
            fetchServerConfig();
        }
        // The activity is added after the check, so the check sees the list as it was before this
        // start. With two activities started, only the first start fetches. After both stop, the
        // next start fetches again.
        activities.add(activity);
    }

    public final void fetchServerConfig() {
        RequestAPI requestAPI = RetrofitClient.getRetrofit().create(RequestAPI.class);
        FindServerRequest findServerRequest = new FindServerRequest();
        // The request identifies this app by its package name and platform.
        findServerRequest.setAppId("com.brivonor.alarm");
        findServerRequest.setDeviceType("android");
        Call<FindServerResponse> call = requestAPI.findServer(findServerRequest);

        // The call runs asynchronously, so the code after enqueue runs before any response
        // arrives.
        call.enqueue(new Callback<FindServerResponse>() {

            @Override
            public void onResponse(Call<FindServerResponse> call, Response<FindServerResponse> response) {
                // body() is null for an unsuccessful response, and then nothing is stored or
                // posted.
                FindServerResponse findServerResponse = response.body();
                if (findServerResponse != null) {
                    try {


                        // If any put throws, the remaining puts and the post are skipped and the
                        // exception is printed.
                        Session.getInstance().getPreferences().putString("admob_intertial_water_reminder_app", findServerResponse.getAdmob_Intertial_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("admob_banner_water_reminder_app", findServerResponse.getAdmob_Banner_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("admob_smart_banner_water_reminder_app", findServerResponse.getAdmob_Smart_Banner_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("admob_native_water_reminder_app", findServerResponse.getAdmob_Native_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("admob_rewarded_video_water_reminder_app", findServerResponse.getAdmob_Rewarded_Video_All_Reminder_app_Android());

                        Session.getInstance().getPreferences().putString("facebook_intertial_water_reminder_app", findServerResponse.getFacebook_Intertial_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("facebook_banner_water_reminder_app", findServerResponse.getFacebook_Banner_All_Reminder_app_Android());
                        Session.getInstance().getPreferences().putString("facebook_native_water_reminder_app", findServerResponse.getFacebook_Native_All_Reminder_app_Android());
                        postServerResponse(findServerResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<FindServerResponse> call, Throwable t) {
                // A failure is only logged, and values stored earlier stay as they were.
                Timber.d("onServiceFailure: %s", t.getLocalizedMessage());
            }
        });

        // Shows a loaded ad to a signed-in user.
        if (Session.getInstance().hasUserId() && InterstitialManager.getInstance().isLoaded()) {
            InterstitialManager.getInstance().showInterstitial();
        }
        Timber.d("onForeground Called ");
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the last started activity stops, the list is empty, so the next start counts as a
        // return to the foreground.
        activities.remove(activity);
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // Posts the response on the main thread after a short delay.
    public final void postServerResponse(FindServerResponse findServerResponse) {
        // The timer emits once after 500 ms. The Disposable from subscribe is not kept, so the
        // post cannot be cancelled.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> EventBus.getDefault().post(findServerResponse))
                .subscribe();

    }
}
