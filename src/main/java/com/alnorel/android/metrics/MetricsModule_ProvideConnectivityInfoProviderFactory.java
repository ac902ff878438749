package com.alnorel.android.metrics;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

/**
 * Supplies a ConnectivityInfoProvider that MetricsModule builds from a Context.
 */
public final class MetricsModule_ProvideConnectivityInfoProviderFactory implements ag3<ConnectivityInfoProvider> {
  private final d48<Context> ctxProvider;

  public MetricsModule_ProvideConnectivityInfoProviderFactory(
      d48<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ConnectivityInfoProvider get() {
    // The Context is resolved on each call before delegating to the static method below.
    return provideConnectivityInfoProvider(ctxProvider.get());
  }

  public static MetricsModule_ProvideConnectivityInfoProviderFactory create(
      d48<Context> ctxProvider) {
    return new MetricsModule_ProvideConnectivityInfoProviderFactory(ctxProvider);
  }

  public static ConnectivityInfoProvider provideConnectivityInfoProvider(Context ctx) {
    return gx7.e(MetricsModule.INSTANCE.provideConnectivityInfoProvider(ctx));
  }
}
