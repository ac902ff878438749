/*
 * Provides the ErrorLoggingInterceptor through one shared factory instance, since the module
 * method takes no arguments.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideErrorLoggingInterceptorFactory
    implements Factory<ErrorLoggingInterceptor> {
  public static NetModule_ProvideErrorLoggingInterceptorFactory create() {
    // The holder class is initialized only on first access, and JVM class initialization makes
    // sure INSTANCE is created once even across threads.
    return InstanceHolder.getInstance();
  }

  public static ErrorLoggingInterceptor provideErrorLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideErrorLoggingInterceptor());
  }

  @Override
  public ErrorLoggingInterceptor get() {
    // The factory keeps no interceptor, so each call reaches the module again.
    return provideErrorLoggingInterceptor();
  }

  private static final class InstanceHolder {
    private final static NetModule_ProvideErrorLoggingInterceptorFactory INSTANCE = new NetModule_ProvideErrorLoggingInterceptorFactory();

    static NetModule_ProvideErrorLoggingInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
