/*
 * Supplies an AlnorelRepository by reading a Context, a Gson and a WifiConfig from their providers
 * and passing them to the module's shared INSTANCE.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.repositories.WifiConfig;

/**
 * Provider for AlnorelRepository. Each get() reads all three holders and calls the module again.
 * No repository is cached here, so any sharing is up to the module.
 */
public final class ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory implements Factory<AlnorelRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this holds the Gson provider, and its value is passed as the module's second
   * argument.
   */
  private final Provider<Gson> networkProvider;

  private final Provider<WifiConfig> wifiConfigProvider;

  public ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory(Provider<Context> contextProvider,
      Provider<Gson> networkProvider,
      Provider<WifiConfig> wifiConfigProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.wifiConfigProvider = wifiConfigProvider;
  }

  @Override
  public AlnorelRepository get() {
    // The providers are read in argument order on every call. An exception from any of them
    // propagates before the module is reached.
    return provideAlnorelRepository(contextProvider.get(), networkProvider.get(), wifiConfigProvider.get());
  }

  /**
   * create only wraps the providers. Nothing is resolved until get() runs.
   */
  public static ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory create(
      Provider<Context> contextProvider, Provider<Gson> networkProvider,
      Provider<WifiConfig> wifiConfigProvider) {
    return new ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory(contextProvider, networkProvider, wifiConfigProvider);
  }

  public static AlnorelRepository provideAlnorelRepository(Context context, Gson network,
      WifiConfig wifiConfig) {
    // checkNotNull turns a null return from the module into a NullPointerException here, instead
    // of letting null flow into the graph.
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.provideAlnorelRepository(context, network, wifiConfig));
  }
}
