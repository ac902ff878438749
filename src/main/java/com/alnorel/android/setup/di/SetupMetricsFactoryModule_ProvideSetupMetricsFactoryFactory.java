/*
 * Dagger factory that supplies a SetupMetricsFactory by reading a MetricsConsumer and a
 * ConnectivityInfoProvider from its providers and passing them to the module's
 * createSetupMetricsFactory. It caches nothing, so each get() asks the providers again and returns
 * whatever the module builds.
 */
package com.alnorel.android.setup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory
    implements Factory<SetupMetricsFactory> {
  private final Provider<MetricsConsumer> consumerProvider;

  private final Provider<ConnectivityInfoProvider> connectivityProvider;

  public SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory(
      Provider<MetricsConsumer> consumerProvider,
      Provider<ConnectivityInfoProvider> connectivityProvider) {
    this.consumerProvider = consumerProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory create(
      Provider<MetricsConsumer> consumerProvider,
      Provider<ConnectivityInfoProvider> connectivityProvider) {
    return new SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory(consumerProvider, connectivityProvider);
  }

  public static SetupMetricsFactory provideSetupMetricsFactory(MetricsConsumer consumer,
      ConnectivityInfoProvider connectivityInfoProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null factory.
    return Preconditions.checkNotNullFromProvides(SetupMetricsFactoryModule.INSTANCE.createSetupMetricsFactory(consumer, connectivityInfoProvider));
  }

  @Override
  public SetupMetricsFactory get() {
    // Both providers are read on every call; any scoping belongs to whatever wraps this factory.
    return provideSetupMetricsFactory(consumerProvider.get(), connectivityProvider.get());
  }
}
