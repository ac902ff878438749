/*
 * Gives the graph step 5 part 3 of the WiFi setup. On each get(), it fetches an AlnorelRepository
 * and passes it through the static helper to the module's setupStep5Part3UseCase, which builds the
 * WiFi subclass and returns it as the base type.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory implements Factory<SetupStep5Part3UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep5Part3UseCase provideSetupStep5Part3UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // The module uses new here, so the null check always passes for the module shown.
    return Preconditions.checkNotNull(instance.setupStep5Part3UseCase(alnorelRepository));
  }

  @Override
  public SetupStep5Part3UseCase get() {
    // Each get() fetches the repository again and yields a new part 3 use case object.
    return provideSetupStep5Part3UseCase(module, alnorelRepositoryProvider.get());
  }
}
