package com.alnorel.android.metrics;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.petc.binding.SignalMetricsSender;

/**
 * Supplies a SignalMetricsSender built by MetricsModule from a MetricsConsumer and a
 * ConnectivityInfoProvider.
 */
public final class MetricsModule_ProvideSignalMetricsSenderFactory implements ag3<SignalMetricsSender> {
  private final d48<MetricsConsumer> metricsConsumerProvider;

  private final d48<ConnectivityInfoProvider> connectivityInfoProvider;

  public MetricsModule_ProvideSignalMetricsSenderFactory(
      d48<MetricsConsumer> metricsConsumerProvider,
      d48<ConnectivityInfoProvider> connectivityInfoProvider) {
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
  }

  @Override
  public SignalMetricsSender get() {
    // Both providers are resolved on each call, so no sender is reused between calls here.
    return provideSignalMetricsSender(metricsConsumerProvider.get(), connectivityInfoProvider.get());
  }

  public static MetricsModule_ProvideSignalMetricsSenderFactory create(
      d48<MetricsConsumer> metricsConsumerProvider,
      d48<ConnectivityInfoProvider> connectivityInfoProvider) {
    return new MetricsModule_ProvideSignalMetricsSenderFactory(metricsConsumerProvider, connectivityInfoProvider);
  }

  /**
   * Static path taking ready instances; the result passes through gx7.e.
   */
  public static SignalMetricsSender provideSignalMetricsSender(MetricsConsumer metricsConsumer,
      ConnectivityInfoProvider connectivityInfoProvider) {
    return gx7.e(MetricsModule.INSTANCE.provideSignalMetricsSender(metricsConsumer, connectivityInfoProvider));
  }
}
