package com.alnorel.android.metrics;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.MetricsApi;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

/**
 * Supplies the MetricsConsumer that MetricsModule builds from six dependencies; the ye4 value is
 * passed on under the name gson.
 */
public final class MetricsModule_ProvideMetricsConsumerFactory implements ag3<MetricsConsumer> {
  private final d48<Context> ctxProvider;

  private final d48<ye4> gsonProvider;

  private final d48<MetricsApi> metricsApiProvider;

  private final d48<AccountManager> accountManagerProvider;

  private final d48<ConnectivityInfoProvider> connectivityInfoProvider;

  private final d48<CallMetricsFactory> callMetricsFactoryProvider;

  public MetricsModule_ProvideMetricsConsumerFactory(
      d48<Context> ctxProvider,
      d48<ye4> gsonProvider,
      d48<MetricsApi> metricsApiProvider,
      d48<AccountManager> accountManagerProvider,
      d48<ConnectivityInfoProvider> connectivityInfoProvider,
      d48<CallMetricsFactory> callMetricsFactoryProvider) {
    this.ctxProvider = ctxProvider;
    this.gsonProvider = gsonProvider;
    this.metricsApiProvider = metricsApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.callMetricsFactoryProvider = callMetricsFactoryProvider;
  }

  @Override
  public MetricsConsumer get() {
    // All six providers are resolved on every call, before the consumer is built, and in the order
    // the module method takes them; nothing is cached between calls.
    return provideMetricsConsumer(ctxProvider.get(), gsonProvider.get(), metricsApiProvider.get(), accountManagerProvider.get(), connectivityInfoProvider.get(), callMetricsFactoryProvider.get());
  }

  public static MetricsModule_ProvideMetricsConsumerFactory create(
      d48<Context> ctxProvider,
      d48<ye4> gsonProvider,
      d48<MetricsApi> metricsApiProvider,
      d48<AccountManager> accountManagerProvider,
      d48<ConnectivityInfoProvider> connectivityInfoProvider,
      d48<CallMetricsFactory> callMetricsFactoryProvider) {
    return new MetricsModule_ProvideMetricsConsumerFactory(ctxProvider, gsonProvider, metricsApiProvider, accountManagerProvider, connectivityInfoProvider, callMetricsFactoryProvider);
  }

  /**
   * Static path that takes ready instances instead of providers, in the same order; the module's
   * result passes through gx7.e before it is returned.
   */
  public static MetricsConsumer provideMetricsConsumer(Context ctx, ye4 gson, MetricsApi metricsApi,
      AccountManager accountManager, ConnectivityInfoProvider connectivityInfoProvider,
      CallMetricsFactory callMetricsFactory) {
    return gx7.e(MetricsModule.INSTANCE.provideMetricsConsumer(ctx, gson, metricsApi, accountManager, connectivityInfoProvider, callMetricsFactory));
  }
}
