/*
 * Builds a SetupStep6UseCase from BTSetupModule with a CubeRegistrationRepository resolved from a
 * provider when get() is called. The static method does the module call and the null check, and
 * get() just supplies the resolved repository to it.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;

/**
 * Implements Factory so the use case can be requested through one get() method while the module
 * does the real construction.
 */
public final class BTSetupModule_ProvideSetupStep6UseCaseFactory implements Factory<SetupStep6UseCase> {
  private final BTSetupModule module;

  private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

  public BTSetupModule_ProvideSetupStep6UseCaseFactory(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    this.module = module;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
  }

  public static BTSetupModule_ProvideSetupStep6UseCaseFactory create(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep6UseCaseFactory(module, registrationRepositoryProvider);
  }

  public static SetupStep6UseCase provideSetupStep6UseCase(BTSetupModule instance,
      CubeRegistrationRepository registrationRepository) {
    // Preconditions.checkNotNull makes a null from the module an immediate exception rather than a
    // null use case.
    return Preconditions.checkNotNull(instance.provideSetupStep6UseCase(registrationRepository));
  }

  @Override
  public SetupStep6UseCase get() {
    // Nothing is cached here; every get() resolves the repository and calls the module again.
    return provideSetupStep6UseCase(module, registrationRepositoryProvider.get());
  }
}
