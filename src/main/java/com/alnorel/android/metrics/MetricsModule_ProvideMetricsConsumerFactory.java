/*
 * Bridges MetricsModule's MetricsConsumer provision into Dagger's Factory form by holding one
 * provider per dependency and resolving them only when get() is called. The fields, the
 * constructor and create() parameters, and the static method all share one argument order:
 * context, Gson, MetricsApi, AccountManager, ConnectivityInfoProvider, CallMetricsFactory. get()
 * forwards the values by position, so that order must be kept the same in every list.
 */
package com.alnorel.android.metrics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.MetricsApi;
import com.alnorel.android.helpers.ConnectivityInfoProvider;

/**
 * Supplies the MetricsConsumer that MetricsModule builds from six dependencies; the Gson value is
 * passed on under the name gson.
 */
public final class MetricsModule_ProvideMetricsConsumerFactory implements Factory<MetricsConsumer> {
  private final Provider<Context> ctxProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MetricsApi> metricsApiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ConnectivityInfoProvider> connectivityInfoProvider;

  private final Provider<CallMetricsFactory> callMetricsFactoryProvider;

  /**
   * Only stores the providers. Calling their get() here would resolve dependencies eagerly, before
   * anything asks for a MetricsConsumer.
   */
  public MetricsModule_ProvideMetricsConsumerFactory(
      Provider<Context> ctxProvider,
      Provider<Gson> gsonProvider,
      Provider<MetricsApi> metricsApiProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider,
      Provider<CallMetricsFactory> callMetricsFactoryProvider) {
    this.ctxProvider = ctxProvider;
    this.gsonProvider = gsonProvider;
    this.metricsApiProvider = metricsApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.callMetricsFactoryProvider = callMetricsFactoryProvider;
  }

  @Override
  public MetricsConsumer get() {
    // All six providers are queried in declaration order on each call, and no result is kept. Each
    // get() therefore builds a fresh MetricsConsumer from whatever instances the providers return
    // at that moment.
    return provideMetricsConsumer(ctxProvider.get(), gsonProvider.get(), metricsApiProvider.get(), accountManagerProvider.get(), connectivityInfoProvider.get(), callMetricsFactoryProvider.get());
  }

  public static MetricsModule_ProvideMetricsConsumerFactory create(
      Provider<Context> ctxProvider,
      Provider<Gson> gsonProvider,
      Provider<MetricsApi> metricsApiProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ConnectivityInfoProvider> connectivityInfoProvider,
      Provider<CallMetricsFactory> callMetricsFactoryProvider) {
    return new MetricsModule_ProvideMetricsConsumerFactory(ctxProvider, gsonProvider, metricsApiProvider, accountManagerProvider, connectivityInfoProvider, callMetricsFactoryProvider);
  }

  /**
   * Static path that takes ready instances instead of providers, in the same order; the module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static MetricsConsumer provideMetricsConsumer(Context ctx, Gson gson, MetricsApi metricsApi,
      AccountManager accountManager, ConnectivityInfoProvider connectivityInfoProvider,
      CallMetricsFactory callMetricsFactory) {
    return Preconditions.checkNotNullFromProvides(MetricsModule.INSTANCE.provideMetricsConsumer(ctx, gson, metricsApi, accountManager, connectivityInfoProvider, callMetricsFactory));
  }
}
