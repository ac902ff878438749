/*
 * Provides the CubeFavoriteStatusRepository that DeleteFavoriteCubeUseCase depends on. Each get
 * takes the current PrivateApi, rejects null with IllegalArgumentException, and wraps it in a new
 * CubeFavoriteStatusRepositoryImpl.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.repositories.CubeFavoriteStatusRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteCubeListModule_GetDeleteFavoriteCubeRepositoryFactory implements Factory<CubeFavoriteStatusRepository> {
  private final FavoriteCubeListModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private FavoriteCubeListModule_GetDeleteFavoriteCubeRepositoryFactory(
      FavoriteCubeListModule module, Provider<PrivateApi> privateApiProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later in
    // get.
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public CubeFavoriteStatusRepository get() {
    PrivateApi privateApi = privateApiProvider.get();
    // A null API fails here with IllegalArgumentException instead of inside the repository.
    FavoriteCubeListModule.validateApi(privateApi);
    // Nothing is cached, so each call returns a new repository unless a caller wraps this factory.
    return Preconditions.checkNotNull(new CubeFavoriteStatusRepositoryImpl(privateApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CubeFavoriteStatusRepository> create(
      FavoriteCubeListModule module, Provider<PrivateApi> privateApiProvider) {
    return new FavoriteCubeListModule_GetDeleteFavoriteCubeRepositoryFactory(module, privateApiProvider);
  }
}
