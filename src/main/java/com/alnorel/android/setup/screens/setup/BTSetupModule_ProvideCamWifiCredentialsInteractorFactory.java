/*
 * Wraps BTSetupModule.provideCamWifiCredentialsInteractor as a Factory whose only input is the
 * module. Both get() and the static helper ask the module, which creates a new interactor on every
 * call.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;

public final class BTSetupModule_ProvideCamWifiCredentialsInteractorFactory implements Factory<CamWifiCredentialsInteractor> {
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
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCamWifiCredentialsInteractor());
  }
}
