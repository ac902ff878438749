package com.alnorel.android.core.network;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.common.old.network.OkHttpLoggingInterceptor;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

import okhttp3.OkHttpClient;

/**
 * Factory for the client built by NetModule.provideNonSecuredOkHttpClient from the headers
 * provider, the logging interceptor and the error-logging interceptor.
 */
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider;

  private final ViewModelProviderHolder<OkHttpLoggingInterceptor> loggingInterceptorProvider;

  private final ViewModelProviderHolder<ErrorLoggingInterceptor> errorInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(
      ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider,
      ViewModelProviderHolder<OkHttpLoggingInterceptor> loggingInterceptorProvider,
      ViewModelProviderHolder<ErrorLoggingInterceptor> errorInterceptorProvider) {
    this.headersProvider = headersProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider,
      ViewModelProviderHolder<OkHttpLoggingInterceptor> loggingInterceptorProvider,
      ViewModelProviderHolder<ErrorLoggingInterceptor> errorInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(
        headersProvider, loggingInterceptorProvider, errorInterceptorProvider);
  }

  /**
   * Unlike provideSecuredOkHttpClient, this path gets no SecuredHttpClientInterceptor or
   * SecuredHttpClientAuthenticator, only the headers provider.
   */
  public static OkHttpClient provideOkHttpClient(
      AlnorelHeadersProvider headersProvider,
      OkHttpLoggingInterceptor loggingInterceptor,
      ErrorLoggingInterceptor errorLoggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideNonSecuredOkHttpClient(headersProvider, loggingInterceptor, errorLoggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The argument order must match the module method: headers, logging, then error interceptor.
    // All three providers are queried again on each call.
    return provideOkHttpClient(
        headersProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get());
  }
}
