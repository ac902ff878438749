/*
 * Provides FavoriteCubesRepository for the favorites screen. Each get takes the current
 * PrivateApi, rejects null with IllegalArgumentException, and wraps it in a new
 * FavoriteCubesRepositoryImpl.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FavoriteCubesRepository;
import com.alnorel.android.repositories.FavoriteCubesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteCubeListModule_GetFavoriteCubesRepositoryFactory implements Factory<FavoriteCubesRepository> {
  private final FavoriteCubeListModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private FavoriteCubeListModule_GetFavoriteCubesRepositoryFactory(
      FavoriteCubeListModule module, Provider<PrivateApi> privateApiProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later in
    // get.
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public FavoriteCubesRepository get() {
    PrivateApi privateApi = privateApiProvider.get();
    // A null API fails here with IllegalArgumentException instead of inside the repository.
    FavoriteCubeListModule.validateApi(privateApi);
    // Nothing is cached, so each call returns a new repository unless a caller wraps this factory.
    return Preconditions.checkNotNull(new FavoriteCubesRepositoryImpl(privateApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteCubesRepository> create(
      FavoriteCubeListModule module, Provider<PrivateApi> privateApiProvider) {
    return new FavoriteCubeListModule_GetFavoriteCubesRepositoryFactory(module, privateApiProvider);
  }
}
