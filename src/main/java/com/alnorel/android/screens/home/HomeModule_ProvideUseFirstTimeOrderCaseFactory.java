/*
 * Supplies the use case that saves the first-time-order flag by passing the provided repository to
 * the static HomeModule.provideUseFirstTimeOrderCase on each get(). The homeModule field is stored
 * but get() does not read it, so each call depends only on the repository provider.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.drs.SaveFirstTimeOrderFlagUseCase;

import javax.inject.Provider;

public final class HomeModule_ProvideUseFirstTimeOrderCaseFactory implements Factory<SaveFirstTimeOrderFlagUseCase> {
  private static final boolean assertionsDisabled;

  private final HomeModule homeModule;
  private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

  static {
    assertionsDisabled = true;
  }

  private HomeModule_ProvideUseFirstTimeOrderCaseFactory(
      HomeModule homeModule,
      Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    assert assertionsDisabled || homeModule != null;
    this.homeModule = homeModule;
    assert assertionsDisabled || treatReorderingRepositoryProvider != null;
    this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
  }

  /**
   * Each call asks the provider for a repository and builds a new use case from it. A null result
   * fails here with the given message instead of reaching the caller.
   */
  @Override
  public SaveFirstTimeOrderFlagUseCase get() {
    return Preconditions.checkNotNull(
        HomeModule.provideUseFirstTimeOrderCase(treatReorderingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps both dependencies in a new factory instance.
   */
  public static Factory<SaveFirstTimeOrderFlagUseCase> create(
      HomeModule homeModule,
      Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
    return new HomeModule_ProvideUseFirstTimeOrderCaseFactory(
        homeModule, treatReorderingRepositoryProvider);
  }
}
