/*
 * Dagger factory that builds a new AuthInterceptor on each get call; INSTANCE is its one shared
 * copy.
 */
package app.data;

import dagger.internal.Factory;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
  public static final AuthInterceptorFactory INSTANCE = new AuthInterceptorFactory();

  public static AuthInterceptorFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public AuthInterceptor get() {
    return new AuthInterceptor();
  }
}
