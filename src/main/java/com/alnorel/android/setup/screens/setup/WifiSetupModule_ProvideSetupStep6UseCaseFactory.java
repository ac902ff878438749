/*
 * Gives the graph step 6 of the WiFi setup. On each get(), it fetches a CubeRegistrationRepository
 * from its one provider and passes it through the static provideSetupStep6UseCase to the module's
 * setupStep6UseCase, which chooses the WiFi variant with createWifiUseCase.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for step 6. This step needs only the CubeRegistrationRepository, with no Context and no
 * AlnorelRepository.
 */
public final class WifiSetupModule_ProvideSetupStep6UseCaseFactory implements Factory<SetupStep6UseCase> {
  private final WifiSetupModule module;

  /**
   * Supplies the registration repository, which the module also passes to steps 2 and 7.
   */
  private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep6UseCaseFactory(WifiSetupModule module,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    this.module = module;
    this.cubeRegistrationRepositoryProvider = cubeRegistrationRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep6UseCaseFactory create(WifiSetupModule module,
      Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep6UseCaseFactory(module, cubeRegistrationRepositoryProvider);
  }

  public static SetupStep6UseCase provideSetupStep6UseCase(WifiSetupModule instance,
      CubeRegistrationRepository cubeRegistrationRepository) {
    // A null from the module throws NullPointerException here, so the holder never receives a null
    // step 6.
    return Preconditions.checkNotNull(instance.setupStep6UseCase(cubeRegistrationRepository));
  }

  @Override
  public SetupStep6UseCase get() {
    // The provider is called on every get(). Whether steps 2, 6 and 7 share one repository depends
    // on that provider.
    return provideSetupStep6UseCase(module, cubeRegistrationRepositoryProvider.get());
  }
}
