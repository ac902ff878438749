/*
 * Wraps the repository provider method of RecentlyPlayedCubeListModule as an injection factory.
 * Each get call takes an API client from its provider, passes it to the static module method and
 * returns the repository that method builds.
 */
package com.alnorel.android.screens.cubes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;

import javax.inject.Provider;

public final class RecentlyPlayedCubeListModule_GetRecentlyPlayedCubesRepositoryFactory implements Factory<RecentlyPlayedCubesRepository> {
  /**
   * True when assertions are disabled for this class, which turns off the constructor's null
   * checks.
   */
  private static final boolean assertionsDisabled = !RecentlyPlayedCubeListModule_GetRecentlyPlayedCubesRepositoryFactory.class.desiredAssertionStatus();
  private final RecentlyPlayedCubeListModule module;
  private final Provider<PrivateApi> apiProvider;

  private RecentlyPlayedCubeListModule_GetRecentlyPlayedCubesRepositoryFactory(RecentlyPlayedCubeListModule module, Provider<PrivateApi> apiProvider) {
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
  public final RecentlyPlayedCubesRepository get() {
    // A null API client makes the module method throw IllegalArgumentException. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        RecentlyPlayedCubeListModule.getRecentlyPlayedCubesRepository(apiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentlyPlayedCubesRepository> create(RecentlyPlayedCubeListModule module, Provider<PrivateApi> apiProvider) {
    return new RecentlyPlayedCubeListModule_GetRecentlyPlayedCubesRepositoryFactory(module, apiProvider);
  }
}
