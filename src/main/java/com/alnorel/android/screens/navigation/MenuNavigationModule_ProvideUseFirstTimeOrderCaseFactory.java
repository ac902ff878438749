/*
 * Dagger factory that wraps a TreatReorderingRepository from its provider in a new
 * SaveFirstTimeOrderFlagUseCase on every get call. The stored module is not consulted. create is
 * the only way to build the factory, because the constructor is private.
 */
package com.alnorel.android.screens.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.drs.SaveFirstTimeOrderFlagUseCase;

import javax.inject.Provider;

public final class MenuNavigationModule_ProvideUseFirstTimeOrderCaseFactory implements Factory<SaveFirstTimeOrderFlagUseCase> {
  private final MenuNavigationModule module;
  private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

  private MenuNavigationModule_ProvideUseFirstTimeOrderCaseFactory(
      MenuNavigationModule module,
      Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert treatReorderingRepositoryProvider != null;
    this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
  }

  @Override
  public SaveFirstTimeOrderFlagUseCase get() {
    // Each call yields a separate use case, while the repository inside it is whatever instance
    // the provider returns, possibly shared across calls.
    return Preconditions.checkNotNull(
        new SaveFirstTimeOrderFlagUseCase(treatReorderingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveFirstTimeOrderFlagUseCase> create(
      MenuNavigationModule module,
      Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    return new MenuNavigationModule_ProvideUseFirstTimeOrderCaseFactory(
        module, treatReorderingRepositoryProvider);
  }
}
