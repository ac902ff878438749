/*
 * Supplies a GetHealthStatusUseCase, built by HomeModule.provideGetCameraHealthUseCase from the
 * CubeRepository its provider returns. create builds the factory. Each get call then resolves the
 * repository and calls the module method afresh, keeping no value between calls.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.setup.fix4k.GetHealthStatusUseCase;

import javax.inject.Provider;

public final class HomeModule_ProvideGetCameraHealthUseCaseFactory implements Factory {
  private final HomeModule module;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private HomeModule_ProvideGetCameraHealthUseCaseFactory(HomeModule module, Provider<CubeRepository> cubeRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  @Override
  public final Object get() {  
    // The module method is named after camera health while it returns GetHealthStatusUseCase.
    // Anyone tracing where that use case is built must look under the camera health name.
    GetHealthStatusUseCase result = HomeModule.provideGetCameraHealthUseCase(cubeRepositoryProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GetHealthStatusUseCase> create(HomeModule module, Provider<CubeRepository> cubeRepositoryProvider) {  
    return new HomeModule_ProvideGetCameraHealthUseCaseFactory(module, cubeRepositoryProvider);
  }

}
