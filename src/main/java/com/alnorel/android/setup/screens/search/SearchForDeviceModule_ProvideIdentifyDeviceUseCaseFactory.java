package com.alnorel.android.setup.screens.search;

import com.symetec.ProvisionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;
import com.alnorel.android.core.device.AlnorelRepository;

/**
 * Builds the identify use case from the repository provider.
 */
public final class SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory implements ProvisionFactory<IdentifyDeviceUseCase> {
  private final ViewModelProviderHolder<AlnorelRepository> repositoryProvider;

  public SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(ViewModelProviderHolder<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory create(
      ViewModelProviderHolder<AlnorelRepository> repositoryProvider) {
    return new SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository and do not need the factory.
   */
  public static IdentifyDeviceUseCase provideIdentifyDeviceUseCase(AlnorelRepository repository) {
    return ProvisionChecks.requireProvided(SearchForDeviceModule.INSTANCE.provideIdentifyDeviceUseCase(repository));
  }

  @Override
  public IdentifyDeviceUseCase get() {
    // Asks the provider on each call, so whether the repository is shared depends on that
    // provider.
    return provideIdentifyDeviceUseCase(repositoryProvider.get());
  }
}
