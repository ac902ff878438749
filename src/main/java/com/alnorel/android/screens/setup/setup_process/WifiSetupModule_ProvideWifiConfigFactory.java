/*
 * Supplies WifiConfig values for injection by calling WifiSetupModule.provideWifiConfig on each
 * get call, with no providers involved, and rejecting a null result.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.WifiConfig;

public final class WifiSetupModule_ProvideWifiConfigFactory implements Factory<WifiConfig> {
  private final WifiSetupModule module;

  private WifiSetupModule_ProvideWifiConfigFactory(WifiSetupModule module) {
    // This is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public WifiConfig get() {
    // provideWifiConfig takes no arguments, so this factory needs nothing beyond the module passed
    // to create.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideWifiConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WifiConfig> create(WifiSetupModule module) {
    return new WifiSetupModule_ProvideWifiConfigFactory(module);
  }
}
