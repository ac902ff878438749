/*
 * Gives the graph step 5 part 1 of the WiFi setup. On each get(), it fetches an AlnorelRepository
 * and hands it through the static helper to the module's setupStep5Part1UseCase, which needs no
 * connection type and no WiFi-specific factory method.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory implements Factory<SetupStep5Part1UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep5Part1UseCase provideSetupStep5Part1UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // Dagger's checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.setupStep5Part1UseCase(alnorelRepository));
  }

  @Override
  public SetupStep5Part1UseCase get() {
    // A fresh repository value is requested on each get(). The module itself builds a new part 1
    // use case on every call.
    return provideSetupStep5Part1UseCase(module, alnorelRepositoryProvider.get());
  }
}
