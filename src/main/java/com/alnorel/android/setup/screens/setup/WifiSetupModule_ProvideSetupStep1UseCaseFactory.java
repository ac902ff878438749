/*
 * Gives the graph step 1 of the WiFi setup. On each get(), it fetches an AlnorelRepository from
 * its one provider and passes it through the static provideSetupStep1UseCase to the module's
 * setupStep1UseCase, which pairs it with the WIFI connection type.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep1UseCaseFactory implements Factory<SetupStep1UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep1UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep1UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep1UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep1UseCase provideSetupStep1UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // If the module returns null, a NullPointerException is thrown here rather than a null
    // reaching the step holder.
    return Preconditions.checkNotNull(instance.setupStep1UseCase(alnorelRepository));
  }

  @Override
  public SetupStep1UseCase get() {
    // The repository provider is asked again on every get(). Whether the same repository comes
    // back depends on that provider, for example the module's cache when it goes through
    // createAlnorelRepository.
    return provideSetupStep1UseCase(module, alnorelRepositoryProvider.get());
  }
}
