/*
 * Builds the second step 5 use case on demand. Each get() resolves the AlnorelRepository provider,
 * then routes through the static method, which asks BTSetupModule for the use case and throws if
 * it gets null back.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;

/**
 * Supplies the second of the three step 5 use cases from BTSetupModule, backed by the
 * AlnorelRepository provider.
 */
public final class BTSetupModule_ProvideSetupStep5Part2UseCaseFactory implements Factory<SetupStep5Part2UseCase> {
  private final BTSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public BTSetupModule_ProvideSetupStep5Part2UseCaseFactory(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  /**
   * Same as calling the constructor; nothing is resolved or built at this point.
   */
  public static BTSetupModule_ProvideSetupStep5Part2UseCaseFactory create(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new BTSetupModule_ProvideSetupStep5Part2UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep5Part2UseCase provideSetupStep5Part2UseCase(BTSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // The repository is passed through unchecked, but a null result from the module fails here
    // with an exception.
    return Preconditions.checkNotNull(instance.provideSetupStep5Part2UseCase(alnorelRepository));
  }

  @Override
  public SetupStep5Part2UseCase get() {
    // No caching happens here: two get() calls ask the module twice.
    return provideSetupStep5Part2UseCase(module, alnorelRepositoryProvider.get());
  }
}
