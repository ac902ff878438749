/*
 * Supplies the step 5 part 3 use case to Dagger under its base type, while the module creates a
 * SetupStep5Part3WifiUseCase from the repository on every get.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory
    implements Factory<SetupStep5Part3UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  private WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    // Checked only when assertions are enabled with -ea.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep5Part3UseCase get() {
    // A null repository fails in the module with IllegalArgumentException; checkNotNull guards
    // only the returned use case.
    return Preconditions.checkNotNull(
        module.provideSetupStep5Part3UseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<SetupStep5Part3UseCase> create(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory(module, repositoryProvider);
  }
}
