/*
 * Adapts QRSetupModule.alnorelRepository to a Dagger Factory: each get() pulls a PrivateApi and
 * asks the module for the repository. After the first call the module returns its cached
 * repository, so later PrivateApi values are not used. A null result throws NullPointerException.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.network.PrivateApi;

public final class QRSetupModule_ProvideAlnorelQRRepositoryFactory implements Factory<AlnorelRepository> {
  private final QRSetupModule module;

  private final Provider<PrivateApi> privateApiProvider;

  public QRSetupModule_ProvideAlnorelQRRepositoryFactory(QRSetupModule module,
      Provider<PrivateApi> privateApiProvider) {
    this.module = module;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public AlnorelRepository get() {
    // privateApiProvider.get() runs on every call, even when the module returns its cached
    // repository.
    return provideAlnorelQRRepository(module, privateApiProvider.get());
  }

  public static QRSetupModule_ProvideAlnorelQRRepositoryFactory create(QRSetupModule module,
      Provider<PrivateApi> privateApiProvider) {
    return new QRSetupModule_ProvideAlnorelQRRepositoryFactory(module, privateApiProvider);
  }

  public static AlnorelRepository provideAlnorelQRRepository(QRSetupModule instance,
      PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(instance.alnorelRepository(privateApi));
  }
}
