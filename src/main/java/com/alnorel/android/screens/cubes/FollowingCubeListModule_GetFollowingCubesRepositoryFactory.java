/*
 * A dagger Factory for the following-cubes repository. get takes a PrivateApi from its provider
 * and passes it to the static FollowingCubeListModule method. The result must be non-null;
 * otherwise checkNotNull throws NullPointerException with its message. Instances come only from
 * create.
 */
package com.alnorel.android.screens.cubes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FollowingCubesRepository;

import javax.inject.Provider;

public final class FollowingCubeListModule_GetFollowingCubesRepositoryFactory implements Factory<FollowingCubesRepository> {
  private final FollowingCubeListModule module;
  private final Provider<PrivateApi> apiProvider;

  private FollowingCubeListModule_GetFollowingCubesRepositoryFactory(FollowingCubeListModule module, Provider<PrivateApi> apiProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FollowingCubesRepository get() {  
    // A null api from the provider fails earlier, inside the module method, with
    // IllegalArgumentException.
    return Preconditions.checkNotNull(
        FollowingCubeListModule.getFollowingCubesRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowingCubesRepository> create(FollowingCubeListModule module, Provider<PrivateApi> apiProvider) {  
    return new FollowingCubeListModule_GetFollowingCubesRepositoryFactory(module, apiProvider );
  }
}
