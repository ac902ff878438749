/*
 * Dagger factory that produces an IFollowRepository by fetching a PrivateApi from its provider on
 * every get and passing it to FollowingModule.provideFollowRepository.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class FollowingModule_ProvideFollowRepositoryFactory implements Factory<IFollowRepository> {
  private final FollowingModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private FollowingModule_ProvideFollowRepositoryFactory(FollowingModule module, Provider<PrivateApi> privateApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored.
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public IFollowRepository get() {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideFollowRepository(privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFollowRepository> create(FollowingModule module, Provider<PrivateApi> privateApiProvider) {
    return new FollowingModule_ProvideFollowRepositoryFactory(module, privateApiProvider);
  }
}
