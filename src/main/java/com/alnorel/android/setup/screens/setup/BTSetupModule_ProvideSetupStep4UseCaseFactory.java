/*
 * Puts BTSetupModule.provideSetupStep4UseCase behind the Factory interface. get() resolves the
 * repository provider first and the mapper provider second, then passes both to the static method,
 * which null-checks what the module returns.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;

/**
 * Supplies a SetupStep4UseCase, which needs both the AlnorelRepository and a mapper from
 * WiFiNetwork to WifiNetworkModel.
 */
public final class BTSetupModule_ProvideSetupStep4UseCaseFactory implements Factory<SetupStep4UseCase> {
  private final BTSetupModule module;

  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  /**
   * The mapper provider is held unresolved, and its value is fetched only when get() runs.
   */
  private final Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider;

  public BTSetupModule_ProvideSetupStep4UseCaseFactory(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static BTSetupModule_ProvideSetupStep4UseCaseFactory create(BTSetupModule module,
      Provider<AlnorelRepository> alnorelRepositoryProvider,
      Provider<Mapper<WiFiNetwork, WifiNetworkModel>> mapperProvider) {
    return new BTSetupModule_ProvideSetupStep4UseCaseFactory(module, alnorelRepositoryProvider, mapperProvider);
  }

  public static SetupStep4UseCase provideSetupStep4UseCase(BTSetupModule instance,
      AlnorelRepository alnorelRepository, Mapper<WiFiNetwork, WifiNetworkModel> mapper) {
    // checkNotNull throws if the module returns null; the repository and mapper are passed on as
    // received, with no null check of their own in this method.
    return Preconditions.checkNotNull(instance.provideSetupStep4UseCase(alnorelRepository, mapper));
  }

  @Override
  public SetupStep4UseCase get() {
    // Java evaluates arguments left to right, so the repository provider is always queried before
    // the mapper provider, and a failure in the first means the second is never asked.
    return provideSetupStep4UseCase(module, alnorelRepositoryProvider.get(), mapperProvider.get());
  }
}
