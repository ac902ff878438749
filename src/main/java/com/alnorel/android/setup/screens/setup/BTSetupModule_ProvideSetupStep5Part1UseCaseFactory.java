/*
 * Puts BTSetupModule.provideSetupStep5Part1UseCase behind the Factory interface. get() resolves
 * the AlnorelRepository provider on each call and hands the value to the static method, which
 * calls the module and rejects a null result.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;

/**
 * Supplies the first of the three step 5 use cases from BTSetupModule, backed by the
 * AlnorelRepository provider.
 */
public final class BTSetupModule_ProvideSetupStep5Part1UseCaseFactory implements Factory<SetupStep5Part1UseCase> {
  private final BTSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public BTSetupModule_ProvideSetupStep5Part1UseCaseFactory(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  /**
   * Static creation hook; the instance keeps only the module and the unresolved provider.
   */
  public static BTSetupModule_ProvideSetupStep5Part1UseCaseFactory create(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep5Part1UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep5Part1UseCase provideSetupStep5Part1UseCase(BTSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // Throws from checkNotNull when the module returns null, so a SetupStep5Part1UseCase obtained
    // here is never null.
    return Preconditions.checkNotNull(instance.provideSetupStep5Part1UseCase(alnorelRepository));
  }

  @Override
  public SetupStep5Part1UseCase get() {
    return provideSetupStep5Part1UseCase(module, alnorelRepositoryProvider.get());
  }
}
