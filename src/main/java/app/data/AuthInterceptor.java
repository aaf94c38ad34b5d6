/*
 * OkHttp interceptor that adds the session token to each request as X-Authorization and forces a
 * "Connection: close" header. Any X-Authorization value in the response is saved as the new token,
 * so the next request sends the refreshed one.
 */
package app.data;

import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class AuthInterceptor implements Interceptor {
  @Inject
  public AuthInterceptor() {
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    Request original = chain.request();
    Request.Builder builder = original.newBuilder();
    builder.header("Connection","close");
    // Skipped for a null or empty token.
    if (Session.getInstance().getToken() != null && !Session.getInstance().getToken().isEmpty())
      builder.addHeader("X-Authorization", Session.getInstance().getToken());

    Response response = chain.proceed(builder.build());
    String token = response.headers().get("X-Authorization");

    if (!TextUtils.isEmpty(token))
      Session.getInstance().setToken(token);

    return response;
  }
}
