/*
 * Supplies a LikesRepository for injection. Each get pulls a PrivateApi from its provider and
 * calls LikesModule.getLikesRepository, which builds a new LikesRepositoryImpl on every call.
 */
package com.alnorel.android.screens.likes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikesRepository;

import javax.inject.Provider;

public final class LikesModule_GetLikesRepositoryFactory
    implements Factory<LikesRepository> {
  private final LikesModule module;
  private final Provider<PrivateApi> apiProvider;

  private LikesModule_GetLikesRepositoryFactory(
      LikesModule module,
      Provider<PrivateApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final LikesRepository get() {
    // A null api throws IllegalArgumentException inside the module method, before this null check
    // on the result is reached.
    return Preconditions.checkNotNull(
        LikesModule.getLikesRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesRepository> create(
      LikesModule module,
      Provider<PrivateApi> apiProvider) {
    return new LikesModule_GetLikesRepositoryFactory(module, apiProvider);
  }
}
