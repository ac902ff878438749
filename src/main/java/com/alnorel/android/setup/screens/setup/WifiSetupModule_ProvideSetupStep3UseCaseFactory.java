package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.symetec.ProvisionFactory;

/**
 * Provider for step 3. Each get() fetches the repository again and has the module build the use
 * case with the WIFI connection type.
 */
public final class WifiSetupModule_ProvideSetupStep3UseCaseFactory implements ProvisionFactory<SetupStep3UseCase> {
  private final WifiSetupModule module;

  private final ViewModelProviderProvider<AlnorelRepository> alnorelRepositoryProvider;

  public WifiSetupModule_ProvideSetupStep3UseCaseFactory(WifiSetupModule module,
      ViewModelProviderProvider<AlnorelRepository> alnorelRepositoryProvider) {
    this.module = module;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  public static WifiSetupModule_ProvideSetupStep3UseCaseFactory create(WifiSetupModule module,
      ViewModelProviderProvider<AlnorelRepository> alnorelRepositoryProvider) {
    return new WifiSetupModule_ProvideSetupStep3UseCaseFactory(module, alnorelRepositoryProvider);
  }

  public static SetupStep3UseCase provideSetupStep3UseCase(WifiSetupModule instance,
      AlnorelRepository alnorelRepository) {
    // checkNotNull stops a null use case from being injected.
    return Preconditions.checkNotNull(instance.setupStep3UseCase(alnorelRepository));
  }

  @Override
  public SetupStep3UseCase get() {
    return provideSetupStep3UseCase(module, alnorelRepositoryProvider.get());
  }
}
