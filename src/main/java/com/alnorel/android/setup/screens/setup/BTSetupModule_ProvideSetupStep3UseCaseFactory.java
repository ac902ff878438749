/*
 * Lets BTSetupModule.provideSetupStep3UseCase be requested through the Factory interface. get()
 * resolves the AlnorelRepository provider and passes the result to the static method, which
 * null-checks what the module returns.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;

/**
 * Supplies a SetupStep3UseCase from BTSetupModule, backed by the AlnorelRepository provider.
 */
public final class BTSetupModule_ProvideSetupStep3UseCaseFactory implements Factory<SetupStep3UseCase> {
  private final BTSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public BTSetupModule_ProvideSetupStep3UseCaseFactory(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  /**
   * Static creation path equivalent to the constructor; the instance keeps no state beyond the two
   * references passed in.
   */
  public static BTSetupModule_ProvideSetupStep3UseCaseFactory create(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep3UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep3UseCase provideSetupStep3UseCase(BTSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // A null return from the module raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideSetupStep3UseCase(alnorelRepository));
  }

  @Override
  public SetupStep3UseCase get() {
    return provideSetupStep3UseCase(module, alnorelRepositoryProvider.get());
  }
}
