/*
 * Gives the graph step 3 of the WiFi setup. On each get(), it fetches an AlnorelRepository and
 * passes it through the static helper to the module's setupStep3UseCase, which builds the general
 * use case with the WIFI connection type.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep3UseCaseFactory implements Factory<SetupStep3UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep3UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep3UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep3UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep3UseCase provideSetupStep3UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // Dagger's checkNotNull turns a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(instance.setupStep3UseCase(alnorelRepository));
  }

  @Override
  public SetupStep3UseCase get() {
    // The provider is called on every get(), and the module does not cache step 3 itself, so each
    // call yields a new use case object.
    return provideSetupStep3UseCase(module, alnorelRepositoryProvider.get());
  }
}
