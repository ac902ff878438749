/*
 * Supplies the step 5 part 1 use case to Dagger by passing the provider's repository to the module
 * on each get. Unlike parts 2 and 3 it yields the shared type built by
 * SetupStep5Part1UseCase.Factory.create, not a Wi-Fi subclass.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory
    implements Factory<SetupStep5Part1UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  private WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    // Checked only when assertions are enabled with -ea.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep5Part1UseCase get() {
    // A null repository fails in the module with IllegalArgumentException before checkNotNull is
    // reached.
    return Preconditions.checkNotNull(
        module.provideSetupStep5Part1UseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<SetupStep5Part1UseCase> create(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory(module, repositoryProvider);
  }
}
