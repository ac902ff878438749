/*
 * Supplies the step 2 use case to Dagger by fetching a Context and the registration repository
 * from their providers and passing them to the module. Nothing is cached, so each get builds a new
 * use case through SetupStep2UseCase.Factory.createWifiUseCase.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;

import javax.inject.Provider;

/**
 * Supplies SetupStep2UseCase from a Context and the CubeRegistrationRepository, not from
 * AlnorelRepository.
 */
public final class WifiSetupModule_ProvideSetupStep2UseCaseFactory
    implements Factory<SetupStep2UseCase> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CubeRegistrationRepository> repositoryProvider;

  private WifiSetupModule_ProvideSetupStep2UseCaseFactory(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> repositoryProvider) {
    // Assertions apply only under -ea; without it a null provider is stored and fails in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep2UseCase get() {
    // The Context is fetched before the repository, so if both providers yield null the module
    // throws its Context message.
    return Preconditions.checkNotNull(
        module.provideSetupStep2UseCase(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to build the factory, since the constructor is private.
   */
  public static Factory<SetupStep2UseCase> create(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<CubeRegistrationRepository> repositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep2UseCaseFactory(
        module, contextProvider, repositoryProvider);
  }
}
