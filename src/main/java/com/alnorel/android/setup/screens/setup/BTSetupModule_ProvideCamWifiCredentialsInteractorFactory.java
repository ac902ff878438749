package com.alnorel.android.setup.screens.setup;

import com.symetec.ag3;
import com.symetec.gx7;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;

/**
 * Each get() goes to the module, which builds a new interactor per call. Neither the factory nor
 * the module keeps the result.
 */
public final class BTSetupModule_ProvideCamWifiCredentialsInteractorFactory implements ag3<CamWifiCredentialsInteractor> {
  private final BTSetupModule module;

  public BTSetupModule_ProvideCamWifiCredentialsInteractorFactory(BTSetupModule module) {
    this.module = module;
  }

  @Override
  public CamWifiCredentialsInteractor get() {
    return provideCamWifiCredentialsInteractor(module);
  }

  public static BTSetupModule_ProvideCamWifiCredentialsInteractorFactory create(BTSetupModule module) {
    return new BTSetupModule_ProvideCamWifiCredentialsInteractorFactory(module);
  }

  public static CamWifiCredentialsInteractor provideCamWifiCredentialsInteractor(
      BTSetupModule instance) {
    return gx7.e(instance.provideCamWifiCredentialsInteractor());
  }
}
