/*
 * Provides a PollFirmwareUpdateUseCase, made by HomeModule.providePollFirmwareUpdateUseCase from
 * the CubeRepository its provider yields. Nothing is cached, so each get call resolves the
 * repository and reruns the module method. The result type lives in this same package and needs no
 * import.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class HomeModule_ProvidePollFirmwareUpdateUseCaseFactory implements Factory {
  private final HomeModule module;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private HomeModule_ProvidePollFirmwareUpdateUseCaseFactory(HomeModule module, Provider<CubeRepository> cubeRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  @Override
  public final Object get() {  
    // The CubeRepository provider is read once per get call, before the module method runs, and
    // the result is null-checked below.
    PollFirmwareUpdateUseCase result = HomeModule.providePollFirmwareUpdateUseCase(cubeRepositoryProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PollFirmwareUpdateUseCase> create(HomeModule module, Provider<CubeRepository> cubeRepositoryProvider) {  
    return new HomeModule_ProvidePollFirmwareUpdateUseCaseFactory(module, cubeRepositoryProvider);
  }

}
