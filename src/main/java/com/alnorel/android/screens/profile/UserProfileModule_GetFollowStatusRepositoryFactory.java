/*
 * Adapts UserProfileModule's getFollowStatusRepository binding into a Dagger factory. It takes a
 * FollowStatusRepository from its provider and hands it out as the IFollowStatusRepository
 * interface type.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

public final class UserProfileModule_GetFollowStatusRepositoryFactory implements Factory<IFollowStatusRepository> {
  private static final boolean $assertionsOff;
  private final UserProfileModule module;
  private final Provider<FollowStatusRepository> followStatusRepositoryProvider;

  static {
    // Always true, so the constructor's null guards never throw.
    $assertionsOff = true;
  }

  private UserProfileModule_GetFollowStatusRepositoryFactory(
      UserProfileModule module, Provider<FollowStatusRepository> followStatusRepositoryProvider) {  if (!$assertionsOff && module == null) throw new AssertionError();    this.module = module;
    if (!$assertionsOff && followStatusRepositoryProvider == null) throw new AssertionError();    this.followStatusRepositoryProvider = followStatusRepositoryProvider;
  }

  public static Factory<IFollowStatusRepository> create(UserProfileModule module, Provider<FollowStatusRepository> followStatusRepositoryProvider) {  
  return new UserProfileModule_GetFollowStatusRepositoryFactory(module, followStatusRepositoryProvider);
}

  @Override
  public final IFollowStatusRepository get() {
    // Each call fetches a FollowStatusRepository, passes it to the static module method and casts
    // the result. If the method returns null, Preconditions.checkNotNull throws a
    // NullPointerException carrying the message given here.
    return (IFollowStatusRepository) Preconditions.checkNotNull(
    UserProfileModule.getFollowStatusRepository(followStatusRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
