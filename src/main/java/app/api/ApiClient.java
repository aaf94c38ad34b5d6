/*
 * Holds the injected Retrofit instance and runs requests asynchronously. createService turns a
 * RestInterface sub-interface into a callable implementation. enqueueRequest queues a Call and
 * turns Retrofit's two callback outcomes into ApiCallback's onSuccess or onError, passing the
 * caller's requestCode through unchanged. retrofit is filled by field injection after
 * construction, so neither method may run before it is set.
 */
package app.api;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class ApiClient {

    @Inject
    public Retrofit retrofit;

    @Inject
    public ApiClient() {
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public <T> void enqueueRequest(Call<T> call, int requestCode, final ApiCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) {
                    ApiException error;
                    // 4 for I/O failures, 5 for any other failure
                    if (t instanceof IOException) {
                        error = new ApiException(4, t.getMessage());
                    } else {
                        error = new ApiException(5, t.getMessage());
                    }
                    callback.onError(requestCode, error);
                }
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (callback != null) {
                    // Retrofit leaves body() null for non-2xx responses, so an HTTP error such as
                    // 404 reaches onError with 404 as its code.
                    if (response.body() != null) {
                        try {
                            callback.onSuccess(requestCode, response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ApiException error = new ApiException(response.code(), "Inappropriate response from server.");
                        callback.onError(requestCode, error);
                    }
                }
            }
        });
    }
}
