/*
 * Supplies the step 3 use case to Dagger by passing the repository from its provider to the module
 * on every get, which builds a new instance each time.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;

import javax.inject.Provider;

/**
 * No state besides the module and provider references; nothing is reused between gets.
 */
public final class WifiSetupModule_ProvideSetupStep3UseCaseFactory
    implements Factory<SetupStep3UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  private WifiSetupModule_ProvideSetupStep3UseCaseFactory(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep3UseCase get() {
    // A null repository fails inside the module with IllegalArgumentException; checkNotNull guards
    // only the module's return value.
    return Preconditions.checkNotNull(
        module.provideSetupStep3UseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<SetupStep3UseCase> create(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep3UseCaseFactory(module, repositoryProvider);
  }
}
