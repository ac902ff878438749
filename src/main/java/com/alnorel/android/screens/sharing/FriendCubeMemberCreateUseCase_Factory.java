/*
 * Creates one FriendCubeMemberCreateUseCase per get() call. The repository provider is read on
 * each call and its value is handed to the constructor. The members injector then completes the
 * new instance before it is returned. The private constructor leaves create as the only entry
 * point.
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;

import javax.inject.Provider;

public final class FriendCubeMemberCreateUseCase_Factory
    implements Factory<FriendCubeMemberCreateUseCase> {
  private final MembersInjector<FriendCubeMemberCreateUseCase> membersInjector;

  private final Provider<FriendCubeMemberCreateRepository> repositoryProvider;

  private FriendCubeMemberCreateUseCase_Factory(
      MembersInjector<FriendCubeMemberCreateUseCase> membersInjector,
      Provider<FriendCubeMemberCreateRepository> repositoryProvider) {
    // Effective only when assertions are enabled; otherwise nulls are stored and fail on first use
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final FriendCubeMemberCreateUseCase get() {
    var instance = new FriendCubeMemberCreateUseCase(repositoryProvider.get());
    // Must come after construction, because injecting members needs the instance to exist.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FriendCubeMemberCreateUseCase> create(
      MembersInjector<FriendCubeMemberCreateUseCase> membersInjector,
      Provider<FriendCubeMemberCreateRepository> repositoryProvider) {
    return new FriendCubeMemberCreateUseCase_Factory(membersInjector, repositoryProvider);
  }
}
