/*
 * Adapts QRSetupModule.camWifiCredentialsInteractor to a Dagger Factory. Because the module builds
 * a new interactor each time, every get() yields a fresh object unless a caller wraps this factory
 * in a caching provider such as DoubleCheck.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;

public final class QRSetupModule_ProvideCamWifiCredentialsInteractorFactory implements Factory<CamWifiCredentialsInteractor> {
  private final QRSetupModule module;

  public QRSetupModule_ProvideCamWifiCredentialsInteractorFactory(QRSetupModule module) {
    this.module = module;
  }

  @Override
  public CamWifiCredentialsInteractor get() {
    return provideCamWifiCredentialsInteractor(module);
  }

  public static QRSetupModule_ProvideCamWifiCredentialsInteractorFactory create(
      QRSetupModule module) {
    return new QRSetupModule_ProvideCamWifiCredentialsInteractorFactory(module);
  }

  public static CamWifiCredentialsInteractor provideCamWifiCredentialsInteractor(
      QRSetupModule instance) {
    // checkNotNullFromProvides turns a null result into a NullPointerException; the module's
    // constructor call never returns null.
    return Preconditions.checkNotNullFromProvides(instance.camWifiCredentialsInteractor());
  }
}
