/*
 * A Dagger Factory that supplies a CubeRepository by passing the implementation from its provider
 * to the static HomeModule.getCubeRepository method.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

import javax.inject.Provider;

public final class HomeModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
  /**
   * The static block sets this to true, so the constructor's null checks are skipped.
   */
  private static final boolean $assertionsOff;

  private final HomeModule module;

  private final Provider<CubeRepositoryImpl> cubeRepositoryImplProvider;

  private HomeModule_GetCubeRepositoryFactory(
      HomeModule module, Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && cubeRepositoryImplProvider == null) {
      throw new AssertionError();
    }
    this.cubeRepositoryImplProvider = cubeRepositoryImplProvider;
  }

  @Override
  public CubeRepository get() {
    // A null result from the module method throws with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        HomeModule.getCubeRepository(cubeRepositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point, since the constructor is private.
   */
  public static Factory<CubeRepository> create(
      HomeModule module, Provider<CubeRepositoryImpl> cubeRepositoryImplProvider) {
    return new HomeModule_GetCubeRepositoryFactory(module, cubeRepositoryImplProvider);
  }

  static {
    $assertionsOff = true;
  }
}
