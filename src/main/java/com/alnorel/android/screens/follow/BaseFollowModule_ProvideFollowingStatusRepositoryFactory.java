/*
 * Supplies IFollowStatusRepository for Dagger by taking a FollowStatusRepository from its provider
 * on each get and returning it through the module's static binding method. Instances come only
 * from create, because the constructor is private.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseFollowModule_ProvideFollowingStatusRepositoryFactory implements Factory<IFollowStatusRepository> {
  private final BaseFollowModule module;

  private final Provider<FollowStatusRepository> repositoryProvider;

  private BaseFollowModule_ProvideFollowingStatusRepositoryFactory(BaseFollowModule module, Provider<FollowStatusRepository> repositoryProvider) {
    // assert runs only with assertions enabled; otherwise a null provider surfaces at the first
    // get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final IFollowStatusRepository get() {
    // A null from the binding fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        BaseFollowModule.provideFollowStatusRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFollowStatusRepository> create(BaseFollowModule module, Provider<FollowStatusRepository> repositoryProvider) {
    return new BaseFollowModule_ProvideFollowingStatusRepositoryFactory(module, repositoryProvider);
  }
}
