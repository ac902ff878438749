/*
 * Gives the graph step 4 of the WiFi setup, the only step in this module that needs a mapper. On
 * each get(), it fetches the AlnorelRepository and the WiFiNetwork-to-WifiNetworkModel mapper,
 * then passes both through the static helper to the module's setupStep4UseCase.
 */
package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep4UseCaseFactory implements Factory<SetupStep4UseCase> {
  private final WifiSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  /**
   * Supplies the mapper from device WiFiNetwork entities to WifiNetworkModel objects. The module
   * adds the WIFI connection type to it and to the repository when building step 4.
   */
  private final Provider<Mapper<WiFiNetwork, WifiNetworkModel>> networkModelMapperProvider;

  public WifiSetupModule_ProvideSetupStep4UseCaseFactory(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> networkModelMapperProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
    this.networkModelMapperProvider = networkModelMapperProvider;
  }

  public static WifiSetupModule_ProvideSetupStep4UseCaseFactory create(WifiSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> networkModelMapperProvider) {
    return new WifiSetupModule_ProvideSetupStep4UseCaseFactory(module, alnorelRepositoryProvider, networkModelMapperProvider);
  }

  public static SetupStep4UseCase provideSetupStep4UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository, Mapper<WiFiNetwork, WifiNetworkModel> networkModelMapper) {
    // A null result from the module throws NullPointerException here rather than later in the
    // flow.
    return Preconditions.checkNotNull(instance.setupStep4UseCase(alnorelRepository, networkModelMapper));
  }

  @Override
  public SetupStep4UseCase get() {
    // The repository is fetched before the mapper, matching the helper's parameter order. If
    // either provider throws, no use case is built.
    return provideSetupStep4UseCase(module, alnorelRepositoryProvider.get(), networkModelMapperProvider.get());
  }
}
