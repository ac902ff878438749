/*
 * A Dagger Factory that supplies a CareRepository by passing the implementation from its provider
 * to the static HomeModule.getCareRepository method.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;

import javax.inject.Provider;

public final class HomeModule_GetCareRepositoryFactory implements Factory<CareRepository> {
  /**
   * The static block sets this to true, so the constructor's null checks are skipped.
   */
  private static final boolean $assertionsOff;

  private final HomeModule module;

  private final Provider<CareRepositoryImpl> careRepositoryImplProvider;

  private HomeModule_GetCareRepositoryFactory(
      HomeModule module, Provider<CareRepositoryImpl> careRepositoryImplProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && careRepositoryImplProvider == null) {
      throw new AssertionError();
    }
    this.careRepositoryImplProvider = careRepositoryImplProvider;
  }

  @Override
  public CareRepository get() {
    // A null result from the module method throws with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        HomeModule.getCareRepository(careRepositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point, since the constructor is private.
   */
  public static Factory<CareRepository> create(
      HomeModule module, Provider<CareRepositoryImpl> careRepositoryImplProvider) {
    return new HomeModule_GetCareRepositoryFactory(module, careRepositoryImplProvider);
  }

  static {
    $assertionsOff = true;
  }
}
