/*
 * Wraps the module's static provider method as a Factory: each get pulls a PrivateApi from its
 * provider and builds a new repository through the module.
 */
package com.alnorel.android.screens.cubes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.PublicCubesRepository;

import javax.inject.Provider;

public final class SharedCubeListModule_GetPublicCubesRepositoryFactory implements Factory<PublicCubesRepository> {
  private final SharedCubeListModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private SharedCubeListModule_GetPublicCubesRepositoryFactory(SharedCubeListModule module, Provider<PrivateApi> privateApiProvider) {  
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public PublicCubesRepository get() {  
    // A null result becomes a NullPointerException with the message below, because the provider
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        SharedCubeListModule.getPublicCubesRepository(privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  public static Factory<PublicCubesRepository> create(SharedCubeListModule module, Provider<PrivateApi> privateApiProvider) {  
    return new SharedCubeListModule_GetPublicCubesRepositoryFactory(module, privateApiProvider);
  }
}
