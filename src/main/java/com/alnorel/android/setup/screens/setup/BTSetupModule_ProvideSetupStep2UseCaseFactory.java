/*
 * Builds a SetupStep2UseCase by calling BTSetupModule.provideSetupStep2UseCase with a
 * CubeRegistrationRepository taken from a provider. The instance get() path resolves the
 * repository when it is called and then goes through the static method, so both paths share the
 * same null check.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;

public final class BTSetupModule_ProvideSetupStep2UseCaseFactory implements Factory<SetupStep2UseCase> {
  private final BTSetupModule module;

  private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

  public BTSetupModule_ProvideSetupStep2UseCaseFactory(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    this.module = module;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
  }

  public static BTSetupModule_ProvideSetupStep2UseCaseFactory create(BTSetupModule module,
      Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep2UseCaseFactory(module, registrationRepositoryProvider);
  }

  public static SetupStep2UseCase provideSetupStep2UseCase(BTSetupModule instance,
      CubeRegistrationRepository registrationRepository) {
    // Preconditions.checkNotNull throws if the module method returns null, so callers never
    // receive a null use case.
    return Preconditions.checkNotNull(instance.provideSetupStep2UseCase(registrationRepository));
  }

  @Override
  public SetupStep2UseCase get() {
    // The repository is requested on every get() and is not cached in this class, so each call
    // asks the module again.
    return provideSetupStep2UseCase(module, registrationRepositoryProvider.get());
  }
}
