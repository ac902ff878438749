/*
 * Turns a CubeRepository into a CubeUseCase through
 * SetupFinishedModule.INSTANCE.provideCubeUseCase. Each get() asks repositoryProvider for a
 * repository, so an uncached repository provider yields a fresh one per call. A null use case
 * throws a NullPointerException through checkNotNullFromProvides.
 */
package com.alnorel.android.setup.screens.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;

public final class SetupFinishedModule_ProvidePersonalCubeUseCaseFactory implements Factory<CubeUseCase> {
  private final Provider<CubeRepository> repositoryProvider;

  public SetupFinishedModule_ProvidePersonalCubeUseCaseFactory(
      Provider<CubeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SetupFinishedModule_ProvidePersonalCubeUseCaseFactory create(
      Provider<CubeRepository> repositoryProvider) {
    return new SetupFinishedModule_ProvidePersonalCubeUseCaseFactory(repositoryProvider);
  }

  public static CubeUseCase providePersonalCubeUseCase(CubeRepository repository) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.provideCubeUseCase(repository));
  }

  @Override
  public CubeUseCase get() {
    return providePersonalCubeUseCase(repositoryProvider.get());
  }
}
