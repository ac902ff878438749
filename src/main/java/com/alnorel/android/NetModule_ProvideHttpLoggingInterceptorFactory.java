/*
 * Supplies an HttpLoggingInterceptor by delegating to NetModule.createOkHttpLoggingInterceptor,
 * which builds a new one at level NONE on each call.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  private NetModule_ProvideHttpLoggingInterceptorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The component does not wrap this factory in DoubleCheck, so each plain client built receives
    // its own interceptor instance.
    return Preconditions.checkNotNull(
        NetModule.createOkHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetModule module) {
    return new NetModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
