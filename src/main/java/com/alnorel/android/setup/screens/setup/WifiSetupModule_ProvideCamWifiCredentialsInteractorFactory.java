/*
 * Gives the graph a CamWifiCredentialsInteractor by calling the module's
 * camWifiCredentialsInteractor method. It holds only the module and needs no other providers.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WifiSetupModule_ProvideCamWifiCredentialsInteractorFactory implements Factory<CamWifiCredentialsInteractor> {
  private final WifiSetupModule module;

  public WifiSetupModule_ProvideCamWifiCredentialsInteractorFactory(WifiSetupModule module) {
    this.module = module;
  }

  public static WifiSetupModule_ProvideCamWifiCredentialsInteractorFactory create(
      WifiSetupModule module) {
    return new WifiSetupModule_ProvideCamWifiCredentialsInteractorFactory(module);
  }

  public static CamWifiCredentialsInteractor provideCamWifiCredentialsInteractor(
      WifiSetupModule instance) {
    // The module method returns a fresh object from new, which is never null, so for the module
    // shown this null check always passes.
    return Preconditions.checkNotNull(instance.camWifiCredentialsInteractor());
  }

  @Override
  public CamWifiCredentialsInteractor get() {
    return provideCamWifiCredentialsInteractor(module);
  }
}
