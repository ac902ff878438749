/*
 * Provides the SignalMetricsSender that MetricsModule builds from a MetricsConsumer and a
 * ConnectivityInfoProvider, wrapped in Dagger's Factory interface. Resolution is lazy: the
 * providers are only queried inside get(), which passes both values to the static
 * provideSignalMetricsSender. That method can also be called directly with instances already at
 * hand.
 */
package com.alnorel.android.metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.petc.binding.SignalMetricsSender;

public final class MetricsModule_ProvideSignalMetricsSenderFactory implements Factory<SignalMetricsSender> {
  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<ConnectivityInfoProvider> connectivityInfoProvider;

  public MetricsModule_ProvideSignalMetricsSenderFactory(
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider) {
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
  }

  @Override
  public SignalMetricsSender get() {
    // The MetricsConsumer is resolved first, then the ConnectivityInfoProvider. A new sender is
    // produced on each call because nothing is cached here.
    return provideSignalMetricsSender(metricsConsumerProvider.get(), connectivityInfoProvider.get());
  }

  public static MetricsModule_ProvideSignalMetricsSenderFactory create(
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider) {
    return new MetricsModule_ProvideSignalMetricsSenderFactory(metricsConsumerProvider, connectivityInfoProvider);
  }

  /**
   * Static path taking ready instances; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SignalMetricsSender provideSignalMetricsSender(MetricsConsumer metricsConsumer,
      ConnectivityInfoProvider connectivityInfoProvider) {
    return Preconditions.checkNotNullFromProvides(MetricsModule.INSTANCE.provideSignalMetricsSender(metricsConsumer, connectivityInfoProvider));
  }
}
