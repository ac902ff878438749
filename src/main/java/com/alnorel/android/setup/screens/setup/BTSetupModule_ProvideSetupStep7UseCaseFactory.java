/*
 * Supplies a SetupStep7UseCase by handing a CubeRegistrationRepository from its provider to
 * BTSetupModule. get() resolves the repository and delegates to the static method, which performs
 * the module call and rejects a null result.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;

/**
 * Keeps the module and an unresolved provider; no use case exists until get() is called.
 */
public final class BTSetupModule_ProvideSetupStep7UseCaseFactory implements Factory<SetupStep7UseCase> {
  private final BTSetupModule module;

  private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

  public BTSetupModule_ProvideSetupStep7UseCaseFactory(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    this.module = module;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
  }

  public static BTSetupModule_ProvideSetupStep7UseCaseFactory create(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep7UseCaseFactory(module, registrationRepositoryProvider);
  }

  public static SetupStep7UseCase provideSetupStep7UseCase(BTSetupModule instance,
      CubeRegistrationRepository registrationRepository) {
    // The repository goes to the module as received, and checkNotNull throws if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideSetupStep7UseCase(registrationRepository));
  }

  @Override
  public SetupStep7UseCase get() {
    // The provider is queried on each call, so repeated get() calls each ask the module for a use
    // case.
    return provideSetupStep7UseCase(module, registrationRepositoryProvider.get());
  }
}
