/*
 * Supplies a WifiConfig from the module's provideWifiConfig. It needs no dependencies, so create()
 * returns one shared factory instead of a new object each time.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.setup.repositories.WifiConfig;

public final class ConnectionTutorialPageModule_ProvideWifiConfigFactory implements Factory<WifiConfig> {
  @Override
  public WifiConfig get() {
    // The factory itself holds nothing, so each get() calls the module again.
    return provideWifiConfig();
  }

  public static ConnectionTutorialPageModule_ProvideWifiConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static WifiConfig provideWifiConfig() {
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.provideWifiConfig());
  }

  /**
   * A holder class creates the single factory on first use via class initialization, which the JVM
   * runs once.
   */
  private static final class InstanceHolder {
    private static final ConnectionTutorialPageModule_ProvideWifiConfigFactory INSTANCE = new ConnectionTutorialPageModule_ProvideWifiConfigFactory();

    static ConnectionTutorialPageModule_ProvideWifiConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
