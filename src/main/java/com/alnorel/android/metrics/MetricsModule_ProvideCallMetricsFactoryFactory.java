package com.alnorel.android.metrics;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

/**
 * Supplies a CallMetricsFactory built by MetricsModule from a ConnectivityInfoProvider.
 */
public final class MetricsModule_ProvideCallMetricsFactoryFactory implements ag3<CallMetricsFactory> {
  private final d48<ConnectivityInfoProvider> connectivityInfoProvider;

  public MetricsModule_ProvideCallMetricsFactoryFactory(
      d48<ConnectivityInfoProvider> connectivityInfoProvider) {
    this.connectivityInfoProvider = connectivityInfoProvider;
  }

  @Override
  public CallMetricsFactory get() {
    // The dependency is resolved anew on every call, and nothing is cached here.
    return provideCallMetricsFactory(connectivityInfoProvider.get());
  }

  public static MetricsModule_ProvideCallMetricsFactoryFactory create(
      d48<ConnectivityInfoProvider> connectivityInfoProvider) {
    return new MetricsModule_ProvideCallMetricsFactoryFactory(connectivityInfoProvider);
  }

  /**
   * Static path that takes a ready instance instead of a provider; the module's result passes
   * through gx7.e before it is returned.
   */
  public static CallMetricsFactory provideCallMetricsFactory(
      ConnectivityInfoProvider connectivityInfoProvider) {
    return gx7.e(MetricsModule.INSTANCE.provideCallMetricsFactory(connectivityInfoProvider));
  }
}
