/*
 * Dagger factory that builds a PublicCubesRepositoryImpl around a PrivateApi taken from its
 * provider. get asks the provider for an API, rejects null through
 * HorizontalCubeListModule.validateApi, then wraps the API in a new repository. Nothing is cached,
 * so each call returns a new instance.
 */
package com.alnorel.android.screens.cubes.horizontal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.repositories.PublicCubesRepositoryImpl;

import javax.inject.Provider;

public final class HorizontalCubeListModule_GetPublicCubesRepositoryFactory implements Factory<PublicCubesRepository> {
  private static final boolean assertionsDisabled = true;
  private final HorizontalCubeListModule module;
  private final Provider<PrivateApi> apiProvider;

  private HorizontalCubeListModule_GetPublicCubesRepositoryFactory(HorizontalCubeListModule module, Provider<PrivateApi> apiProvider) {
    // assertionsDisabled is always true, so these null checks never throw, and a null provider
    // fails only later, when get calls it.
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
  }

  @Override
  public final PublicCubesRepository get() {
    PrivateApi api = apiProvider.get();
    HorizontalCubeListModule.validateApi(api);
    // A newly constructed object is never null, so this check always passes.
    return Preconditions.checkNotNull(new PublicCubesRepositoryImpl(api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicCubesRepository> create(HorizontalCubeListModule module, Provider<PrivateApi> apiProvider) {
    return new HorizontalCubeListModule_GetPublicCubesRepositoryFactory(module, apiProvider);
  }
}
