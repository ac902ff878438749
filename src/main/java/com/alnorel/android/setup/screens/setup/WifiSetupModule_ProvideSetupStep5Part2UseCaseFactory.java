/*
 * Gives the graph step 5 part 2 of the WiFi setup. On each get(), it fetches an AlnorelRepository
 * and passes it through the static helper to the module's setupStep5Part2UseCase, which builds the
 * WiFi subclass but returns it as the base type.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory implements Factory<SetupStep5Part2UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep5Part2UseCase provideSetupStep5Part2UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // The module builds the use case with new, which never yields null, so for the module shown
    // this check always passes.
    return Preconditions.checkNotNull(instance.setupStep5Part2UseCase(alnorelRepository));
  }

  @Override
  public SetupStep5Part2UseCase get() {
    // Each get() asks the provider for a repository and receives a new part 2 use case object.
    return provideSetupStep5Part2UseCase(module, alnorelRepositoryProvider.get());
  }
}
