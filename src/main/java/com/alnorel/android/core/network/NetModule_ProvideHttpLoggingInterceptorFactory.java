/*
 * Exposes NetModule's HttpLoggingInterceptor for injection. get() and the static
 * provideHttpLoggingInterceptor both call the module and null-check what it returns.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Factory for HttpLoggingInterceptor. It has no dependencies, so one shared factory instance is
 * returned by create().
 */
public final class NetModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  public static NetModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideHttpLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The factory holds no interceptor, so every get() asks the module again.
    return provideHttpLoggingInterceptor();
  }

  /**
   * Holder idiom: INSTANCE is created when getInstance is first called, and class initialization
   * guarantees this happens only once across threads.
   */
  private static final class InstanceHolder {
    private final static NetModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetModule_ProvideHttpLoggingInterceptorFactory();

    static NetModule_ProvideHttpLoggingInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
