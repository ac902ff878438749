/*
 * Supplies LoadUserWithCubeUseCase from two holders, one for a CubeRepository and one for a
 * UserProfileRepository. get() resolves both and passes them in that order to
 * MenuNavigationModule.INSTANCE. Nothing is cached, and the static method offers the same step to
 * callers that already have both repositories.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory
  implements Factory<LoadUserWithCubeUseCase> {
  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory(
    Provider<CubeRepository> cubeRepositoryProvider,
    Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory create(
    Provider<CubeRepository> cubeRepositoryProvider,
    Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory(
      cubeRepositoryProvider, userProfileRepositoryProvider);
  }

  public static LoadUserWithCubeUseCase provideLoadUserWithCubeUseCase(
    CubeRepository cubeRepository, UserProfileRepository userProfileRepository) {
    // checkNotNull rejects a null module result with a NullPointerException.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideLoadUserWithCubeUseCase(cubeRepository, userProfileRepository));
  }

  @Override
  public LoadUserWithCubeUseCase get() {
    // The cube holder is read before the profile holder. If the first throws, the profile holder
    // is not asked and the module is not called.
    return
    provideLoadUserWithCubeUseCase(cubeRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
