/*
 * Supplies DisconnectFromAlnorelUseCase for the search screen by delegating to
 * SearchForDeviceModule.createDisconnectUseCase. The result is guarded with
 * Preconditions.checkNotNull, which throws NullPointerException with the given message on null.
 */
package com.alnorel.android.screens.setup.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

/**
 * Builds a new DisconnectFromAlnorelUseCase on every get() from the repository provider's current
 * value. A null repository throws IllegalArgumentException inside the module.
 */
public final class SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory implements Factory<DisconnectFromAlnorelUseCase> {
  private final SearchForDeviceModule module;
  private final Provider<AlnorelRepository> repositoryProvider;

  /**
   * With assertions disabled, a null repository provider is stored and fails only when get() calls
   * it.
   */
  private SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory(SearchForDeviceModule module, Provider<AlnorelRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DisconnectFromAlnorelUseCase get() {
    // Whether the repository is shared between calls depends on the provider passed to create, not
    // on this factory.
    return Preconditions.checkNotNull(SearchForDeviceModule.createDisconnectUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The private constructor makes this the only way to build the factory.
   */
  public static Factory<DisconnectFromAlnorelUseCase> create(SearchForDeviceModule module, Provider<AlnorelRepository> repositoryProvider) {
    return new SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory(module, repositoryProvider);
  }
}
