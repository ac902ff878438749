/*
 * Lets the dependency graph ask for the WiFi AlnorelRepository. On each get(), it pulls a Context,
 * a Gson and a WifiConfig from its three providers. It then passes them through the static
 * provideAlnorelWiFiRepository to the module's createAlnorelRepository, which returns its cached
 * repository after the first call.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.repositories.WifiConfig;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for the WiFi AlnorelRepository. The module keeps the first repository it builds, so
 * repeated get() calls on one module return that same instance.
 */
public final class WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory implements Factory<AlnorelRepository> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  /**
   * This mapper reaches createAlnorelRepository as its jsonMapperUnsolicitedAdapter argument.
   */
  private final Provider<Gson> connectionProvider;

  /**
   * Supplies the WifiConfig that, on the module's first repository build, sets the connection
   * settings.
   */
  private final Provider<WifiConfig> configProvider;

  public WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<Gson> connectionProvider,
      Provider<WifiConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.configProvider = configProvider;
  }

  public static WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory create(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<Gson> connectionProvider,
      Provider<WifiConfig> configProvider) {
    return new WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory(module, contextProvider, connectionProvider, configProvider);
  }

  public static AlnorelRepository provideAlnorelWiFiRepository(WifiSetupModule instance,
      Context context, Gson jsonMapperUnsolicitedAdapter, WifiConfig wifiConfig) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException if the module returns
    // null, so a failed repository build shows up here rather than inside a step use case.
    return Preconditions.checkNotNull(instance.createAlnorelRepository(context, jsonMapperUnsolicitedAdapter, wifiConfig));
  }

  @Override
  public AlnorelRepository get() {
    // All three providers are asked for a value on every get(), even after the module has cached
    // its repository. From the second call on, those values are ignored.
    return provideAlnorelWiFiRepository(module, contextProvider.get(), connectionProvider.get(), configProvider.get());
  }
}
