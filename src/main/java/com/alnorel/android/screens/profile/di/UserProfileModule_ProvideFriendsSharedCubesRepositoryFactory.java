/*
 * Supplies FriendsSharedCubesRepository by resolving a PrivateApi and a Cube-to-CubeModel mapper
 * on each get() and passing both to UserProfileModule.INSTANCE. A null result throws
 * NullPointerException. In the component, the repository it builds is cached and then becomes the
 * last input of the observe-cubes use case.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository;

public final class UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory implements Factory<FriendsSharedCubesRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  /**
   * Maps the network Cube entity to CubeModel. In the component it comes from MappersComponent,
   * the only input of this factory not taken from the application component.
   */
  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  public UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    this.privateApiProvider = privateApiProvider;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  public static UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory create(
        Provider<PrivateApi> privateApiProvider,
        Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory(privateApiProvider, cubeModelMapperProvider);
  }

  public static FriendsSharedCubesRepository provideFriendsSharedCubesRepository(PrivateApi privateApi,
      Mapper<Cube, CubeModel> cubeModelMapper) {
    // The module receives the API and mapper unchanged; no conversion happens in this wrapper.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideFriendsSharedCubesRepository(privateApi, cubeModelMapper));
  }

  @Override public FriendsSharedCubesRepository get() {
    // The API is fetched before the mapper; each get() here asks both providers again.
    return provideFriendsSharedCubesRepository(privateApiProvider.get(), cubeModelMapperProvider.get());
  }
}
