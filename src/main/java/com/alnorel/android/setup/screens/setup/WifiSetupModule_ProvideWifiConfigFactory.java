/*
 * Dagger factory for WifiConfig that needs nothing beyond the module: each get() calls
 * WifiSetupModule.wifiConfig and rejects a null result through checkNotNullFromProvides.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.setup.repositories.WifiConfig;

public final class WifiSetupModule_ProvideWifiConfigFactory implements Factory<WifiConfig> {
  private final WifiSetupModule module;

  public WifiSetupModule_ProvideWifiConfigFactory(WifiSetupModule module) {
    this.module = module;
  }

  public static WifiSetupModule_ProvideWifiConfigFactory create(WifiSetupModule module) {
    return new WifiSetupModule_ProvideWifiConfigFactory(module);
  }

  public static WifiConfig provideWifiConfig(WifiSetupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.wifiConfig());
  }

  @Override
  public WifiConfig get() {
    // Nothing is cached in this factory, so whether one WifiConfig is shared depends on the module
    // method.
    return provideWifiConfig(module);
  }
}
