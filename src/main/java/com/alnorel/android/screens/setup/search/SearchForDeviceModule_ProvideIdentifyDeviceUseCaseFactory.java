/*
 * Supplies IdentifyDeviceUseCase by passing the repository provider's current value to
 * SearchForDeviceModule.createIdentifyUseCase on every get(). Each call therefore yields a new use
 * case wrapping whatever repository the provider returns.
 */
package com.alnorel.android.screens.setup.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;

import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory implements Factory<IdentifyDeviceUseCase> {
  private final SearchForDeviceModule module;
  private final Provider<AlnorelRepository> repositoryProvider;

  private SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(SearchForDeviceModule module, Provider<AlnorelRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IdentifyDeviceUseCase get() {
    // A null repository throws IllegalArgumentException inside the module before checkNotNull is
    // reached; checkNotNull only covers a null result.
    return Preconditions.checkNotNull(SearchForDeviceModule.createIdentifyUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdentifyDeviceUseCase> create(SearchForDeviceModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory(module, repositoryProvider);
  }
}
