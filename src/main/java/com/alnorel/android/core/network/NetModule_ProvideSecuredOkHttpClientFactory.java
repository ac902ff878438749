/*
 * Supplies the secured OkHttpClient. get() resolves the HTTP logging interceptor, the secured
 * interceptor, the authenticator and the error logging interceptor, and passes them in that order
 * to NetModule.INSTANCE.provideSecuredOkHttpClient. The secured interceptor and the authenticator
 * come from their own factories built on the token repository, which sets this client apart from
 * the plain one, whose get() takes a headers provider instead.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideSecuredOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * This comes from the secured interceptor factory, so building this client also resolves a
   * headers provider and a token repository.
   */
  private final Provider<SecuredHttpClientInterceptor> securedInterceptorProvider;

  /**
   * This comes from the authenticator factory, so building this client also resolves the account
   * manager and the AuthenticationApi.
   */
  private final Provider<SecuredHttpClientAuthenticator> authenticatorProvider;

  private final Provider<ErrorLoggingInterceptor> errorInterceptorProvider;

  public NetModule_ProvideSecuredOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<SecuredHttpClientInterceptor> securedInterceptorProvider,
      Provider<SecuredHttpClientAuthenticator> authenticatorProvider,
      Provider<ErrorLoggingInterceptor> errorInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.securedInterceptorProvider = securedInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  public static NetModule_ProvideSecuredOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<SecuredHttpClientInterceptor> securedInterceptorProvider,
      Provider<SecuredHttpClientAuthenticator> authenticatorProvider,
      Provider<ErrorLoggingInterceptor> errorInterceptorProvider) {
    return new NetModule_ProvideSecuredOkHttpClientFactory(
        loggingInterceptorProvider, securedInterceptorProvider, authenticatorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideSecuredOkHttpClient(
      HttpLoggingInterceptor loggingInterceptor,
      SecuredHttpClientInterceptor securedInterceptor,
      SecuredHttpClientAuthenticator authenticator,
      ErrorLoggingInterceptor errorLoggingInterceptor) {
    // A null client from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideSecuredOkHttpClient(loggingInterceptor, securedInterceptor, authenticator, errorLoggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // All four providers are read on each call in the module's argument order, and no client is
    // cached here.
    return provideSecuredOkHttpClient(
        loggingInterceptorProvider.get(),
        securedInterceptorProvider.get(),
        authenticatorProvider.get(),
        errorInterceptorProvider.get());
  }
}
