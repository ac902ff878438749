package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;

/**
 * Each get() resolves the repository and asks the module for step 1. The module builds a new use
 * case per call with AlnorelConnectionType.BT.
 */
public final class BTSetupModule_ProvideSetupStep1UseCaseFactory implements Factory<SetupStep1UseCase> {
  private final BTSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  public BTSetupModule_ProvideSetupStep1UseCaseFactory(BTSetupModule module,
      Provider<AlnorelRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetupStep1UseCase get() {
    return provideSetupStep1UseCase(module, repositoryProvider.get());
  }

  public static BTSetupModule_ProvideSetupStep1UseCaseFactory create(BTSetupModule module,
      Provider<AlnorelRepository> repositoryProvider) {
    return new BTSetupModule_ProvideSetupStep1UseCaseFactory(module, repositoryProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SetupStep1UseCase provideSetupStep1UseCase(BTSetupModule instance,
      AlnorelRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSetupStep1UseCase(repository));
  }
}
