/*
 * Dagger factory for the identify-device use case, which the module's INSTANCE builds from the
 * repository provider.
 */
package com.alnorel.android.setup.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;

public final class SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory implements Factory<IdentifyDeviceUseCase> {
  private final Provider<AlnorelRepository> repositoryProvider;

  /**
   * Keeps only the provider; the repository is not resolved until get runs.
   */
  public SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(Provider<AlnorelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory create(
      Provider<AlnorelRepository> repositoryProvider) {
    return new SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(repositoryProvider);
  }

  public static IdentifyDeviceUseCase provideIdentifyDeviceUseCase(AlnorelRepository repository) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideIdentifyDeviceUseCase(repository));
  }

  @Override
  public IdentifyDeviceUseCase get() {
    // Every call resolves the repository and asks the module for a use case.
    return provideIdentifyDeviceUseCase(repositoryProvider.get());
  }
}
