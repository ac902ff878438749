/*
 * Supplies a GetHealthStatusUseCase to the injection graph by reading a CubeRepository from its
 * provider and passing it to the module's static provideGetHealthStatusUseCase. A null result is
 * rejected at the call, so it cannot spread into the graph.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.setup.fix4k.GetHealthStatusUseCase;

import javax.inject.Provider;

public final class CameraSettingsPetcModule_ProvideGetHealthStatusUseCaseFactory
    implements Factory<GetHealthStatusUseCase> {
  private final CameraSettingsPetcModule module;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  /**
   * The asserts only run when Java assertions are enabled. Otherwise a null provider fails later,
   * on the first get().
   */
  private CameraSettingsPetcModule_ProvideGetHealthStatusUseCaseFactory(
      CameraSettingsPetcModule module, Provider<CubeRepository> cubeRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  /**
   * Builds a new use case on every call from whatever repository the provider returns. A null
   * result throws NullPointerException with the message below.
   */
  @Override
  public GetHealthStatusUseCase get() {
    return Preconditions.checkNotNull(
        CameraSettingsPetcModule.provideGetHealthStatusUseCase(cubeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static Factory<GetHealthStatusUseCase> create(
      CameraSettingsPetcModule module, Provider<CubeRepository> cubeRepositoryProvider) {
    return new CameraSettingsPetcModule_ProvideGetHealthStatusUseCaseFactory(
        module, cubeRepositoryProvider);
  }
}
