/*
 * Supplies a ConnectivityInfoProvider that MetricsModule builds from an Android Context. The
 * constructor stores the Context provider, get() resolves it, and the value is passed through the
 * static method.
 */
package com.alnorel.android.metrics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

public final class MetricsModule_ProvideConnectivityInfoProviderFactory implements Factory<ConnectivityInfoProvider> {
  private final Provider<Context> ctxProvider;

  public MetricsModule_ProvideConnectivityInfoProviderFactory(
      Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ConnectivityInfoProvider get() {
    return provideConnectivityInfoProvider(ctxProvider.get());
  }

  public static MetricsModule_ProvideConnectivityInfoProviderFactory create(
      Provider<Context> ctxProvider) {
    return new MetricsModule_ProvideConnectivityInfoProviderFactory(ctxProvider);
  }

  public static ConnectivityInfoProvider provideConnectivityInfoProvider(Context ctx) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here,
    // instead of letting null reach injection sites.
    return Preconditions.checkNotNullFromProvides(MetricsModule.INSTANCE.provideConnectivityInfoProvider(ctx));
  }
}
