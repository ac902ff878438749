/*
 * Adapts MetricsModule's CallMetricsFactory provision to Dagger's Factory interface, so the object
 * graph can build it from a ConnectivityInfoProvider. The constructor and create() only store the
 * provider, and nothing is resolved until get() runs.
 */
package com.alnorel.android.metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

public final class MetricsModule_ProvideCallMetricsFactoryFactory implements Factory<CallMetricsFactory> {
  private final Provider<ConnectivityInfoProvider> connectivityInfoProvider;

  public MetricsModule_ProvideCallMetricsFactoryFactory(
      Provider<ConnectivityInfoProvider> connectivityInfoProvider) {
    this.connectivityInfoProvider = connectivityInfoProvider;
  }

  @Override
  public CallMetricsFactory get() {
    // The dependency is resolved and the module invoked on every call. No instance is cached here,
    // so any scoping is left to whoever wraps this factory.
    return provideCallMetricsFactory(connectivityInfoProvider.get());
  }

  public static MetricsModule_ProvideCallMetricsFactoryFactory create(
      Provider<ConnectivityInfoProvider> connectivityInfoProvider) {
    return new MetricsModule_ProvideCallMetricsFactoryFactory(connectivityInfoProvider);
  }

  /**
   * Static path that takes a ready instance instead of a provider; the module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CallMetricsFactory provideCallMetricsFactory(
      ConnectivityInfoProvider connectivityInfoProvider) {
    return Preconditions.checkNotNullFromProvides(MetricsModule.INSTANCE.provideCallMetricsFactory(connectivityInfoProvider));
  }
}
