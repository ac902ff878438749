/*
 * Builds a GetHealthStatusUseCase on each get by passing the CubeRepository from its provider to
 * the static CameraFix4kModule.provideGetHealthStatusUseCase.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvideGetHealthStatusUseCaseFactory implements Factory<GetHealthStatusUseCase> {
  private final CameraFix4kModule module;
  /**
   * Read once per get; nothing in this class caches, so repeated gets build new use cases.
   */
  private final Provider<CubeRepository> repositoryProvider;

  private CameraFix4kModule_ProvideGetHealthStatusUseCaseFactory(
      CameraFix4kModule module,
      Provider<CubeRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final GetHealthStatusUseCase get() {
    // A null repository fails inside the module method with IllegalArgumentException; a null use
    // case would fail checkNotNull with NullPointerException.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideGetHealthStatusUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHealthStatusUseCase> create(
      CameraFix4kModule module,
      Provider<CubeRepository> repositoryProvider) {
    return new CameraFix4kModule_ProvideGetHealthStatusUseCaseFactory(module, repositoryProvider);
  }
}
