/*
 * Each get asks the repository provider for its current AlnorelRepository and passes it to the
 * module's step 1 provider, so a new step 1 use case is built on every call.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;

import javax.inject.Provider;

/**
 * Supplies SetupStep1UseCase by passing the AlnorelRepository from its provider to the module. It
 * holds no instance of its own.
 */
public final class WifiSetupModule_ProvideSetupStep1UseCaseFactory
    implements Factory<SetupStep1UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  private WifiSetupModule_ProvideSetupStep1UseCaseFactory(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    // With assertions disabled these checks do nothing, and a null provider surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep1UseCase get() {
    // A null repository is rejected by the module with IllegalArgumentException before
    // checkNotNull runs; checkNotNull only catches a null returned by SetupStep1UseCase.create.
    return Preconditions.checkNotNull(
        module.provideSetupStep1UseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupStep1UseCase> create(
      WifiSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep1UseCaseFactory(module, repositoryProvider);
  }
}
