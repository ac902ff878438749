/*
 * Dagger factory for the IFollowStatusRepository binding. get takes a FollowStatusRepository from
 * its provider and hands it to the static provideFollowStatusRepository, which returns it
 * unchanged under the interface type. Whatever the provider yields, shared or new, is what callers
 * receive.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

public final class FindFriendsInFacebookModule_GetFollowStatusRepositoryFactory implements Factory<IFollowStatusRepository> {
  private final FindFriendsInFacebookModule module;

  private final Provider<FollowStatusRepository> followStatusRepositoryProvider;

  private FindFriendsInFacebookModule_GetFollowStatusRepositoryFactory(
      FindFriendsInFacebookModule module,
      Provider<FollowStatusRepository> followStatusRepositoryProvider) {
    // These asserts run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert followStatusRepositoryProvider != null;
    this.followStatusRepositoryProvider = followStatusRepositoryProvider;
  }

  @Override
  public IFollowStatusRepository get() {
    // Because the provide method passes its argument through, a null from the provider reaches
    // checkNotNull and fails as NullPointerException with this message.
    return Preconditions.checkNotNull(
        FindFriendsInFacebookModule.provideFollowStatusRepository(followStatusRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFollowStatusRepository> create(
      FindFriendsInFacebookModule module,
      Provider<FollowStatusRepository> followStatusRepositoryProvider) {
    return new FindFriendsInFacebookModule_GetFollowStatusRepositoryFactory(module, followStatusRepositoryProvider);
  }
}
