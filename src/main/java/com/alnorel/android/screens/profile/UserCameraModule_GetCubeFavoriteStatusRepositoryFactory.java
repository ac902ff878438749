/*
 * Dagger factory that supplies the CubeFavoriteStatusRepository binding by passing the
 * implementation from its provider to the static UserCameraModule.getCubeFavoriteStatusRepository.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.repositories.CubeFavoriteStatusRepositoryImpl;

import javax.inject.Provider;

public final class UserCameraModule_GetCubeFavoriteStatusRepositoryFactory implements Factory<CubeFavoriteStatusRepository> {

  private final UserCameraModule module;
  private final Provider<CubeFavoriteStatusRepositoryImpl> repositoryImplProvider;

  private UserCameraModule_GetCubeFavoriteStatusRepositoryFactory(
      UserCameraModule module, Provider<CubeFavoriteStatusRepositoryImpl> repositoryImplProvider) {
    assert module != null;
    this.module = module;
    assert repositoryImplProvider != null;
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public final CubeFavoriteStatusRepository get() {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        UserCameraModule.getCubeFavoriteStatusRepository(repositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CubeFavoriteStatusRepository> create(
      UserCameraModule module,
      Provider<CubeFavoriteStatusRepositoryImpl> repositoryImplProvider) {
    return new UserCameraModule_GetCubeFavoriteStatusRepositoryFactory(module, repositoryImplProvider);
  }
}
