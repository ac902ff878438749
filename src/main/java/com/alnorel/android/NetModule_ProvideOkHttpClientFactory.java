/*
 * Supplies the unsecured OkHttpClient that the component passes into the plain Retrofit, combining
 * a headers interceptor with the injected logging interceptor.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.logging.LogScopes;
import okhttp3.logging.HttpLoggingInterceptor;
import com.alnorel.logger.Logger;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds a new client on every get() from NetModuleHeadersInterceptor and the logging interceptor. Nothing here
 * caches the client.
 */
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    NetModule module = this.module;
    // The interceptor is fetched and the debug line logged before the null check, so a null still
    // produces the log entry before the exception.
    HttpLoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
    Logger.debug(LogScopes.DEFAULT, "NetModule", "provideOkHttpClient");
    if (loggingInterceptor == null) {
      // A null interceptor is reported as IllegalArgumentException rather than
      // NullPointerException.
      throw new IllegalArgumentException("HttpLoggingInterceptor can't be null");
    }
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // OkHttp runs application interceptors in the order added, so the headers interceptor rewrites
    // the request first and the logging interceptor then sees the signed request with its JSON
    // content type.
    clientBuilder.addInterceptor(new NetModuleHeadersInterceptor(module));
    clientBuilder.addInterceptor(loggingInterceptor);
    return Preconditions.checkNotNull(
        clientBuilder.build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
  }
}
