/*
 * Supplies the step 4 use case to Dagger from two providers, the repository and the WiFiNetwork to
 * WifiNetworkModel mapper, passed to the module on every get. Nothing is cached, so each call
 * builds a new use case.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;

import javax.inject.Provider;

/**
 * Step 4 is the only step factory here that also carries a mapper provider.
 */
public final class WifiSetupModule_ProvideSetupStep4UseCaseFactory
    implements Factory<SetupStep4UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> repositoryProvider;

  private final Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider;

  private WifiSetupModule_ProvideSetupStep4UseCaseFactory(
      WifiSetupModule module,
      Provider<AlnorelRepository> repositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider) {
    // Runs only with -ea; otherwise a null provider is stored and fails in get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SetupStep4UseCase get() {
    // The repository is fetched and checked before the mapper, so with both null the module
    // reports the repository message.
    return Preconditions.checkNotNull(
        module.provideSetupStep4UseCase(repositoryProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private; the argument order matches the
   * constructor.
   */
  public static Factory<SetupStep4UseCase> create(
      WifiSetupModule module,
      Provider<AlnorelRepository> repositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider) {
    return new WifiSetupModule_ProvideSetupStep4UseCaseFactory(
        module, repositoryProvider, mapperProvider);
  }
}
