/*
 * Supplies an OkHttpClient built by NetModule.provideNonSecuredOkHttpClient from a headers
 * provider, an HTTP logging interceptor and an error logging interceptor. Each get() resolves all
 * three from their providers in constructor order and passes them on. No secured interceptor or
 * authenticator is involved here, in contrast to the secured client factory.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * This is the same type that the secured interceptor and authenticator factories take, but this
   * client receives it directly.
   */
  private final Provider<AlnorelHeadersProvider> headersProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ErrorLoggingInterceptor> errorInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorLoggingInterceptor> errorInterceptorProvider) {
    this.headersProvider = headersProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorLoggingInterceptor> errorInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(
        headersProvider, loggingInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      AlnorelHeadersProvider headersProvider,
      HttpLoggingInterceptor loggingInterceptor,
      ErrorLoggingInterceptor errorLoggingInterceptor) {
    // The static method is named provideOkHttpClient, but it delegates to the module's
    // provideNonSecuredOkHttpClient, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideNonSecuredOkHttpClient(headersProvider, loggingInterceptor, errorLoggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the module's argument order: headers, HTTP logging, then error
    // logging.
    return provideOkHttpClient(
        headersProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get());
  }
}
