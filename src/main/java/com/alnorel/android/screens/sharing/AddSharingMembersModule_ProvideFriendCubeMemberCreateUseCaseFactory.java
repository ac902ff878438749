/*
 * Factory that creates a FriendCubeMemberCreateUseCase from a FriendCubeMemberCreateRepository
 * through AddSharingMembersModule.INSTANCE. get reads the repository provider on every call and
 * passes the value to the static provide method, which guards against null.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;

public final class AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory implements Factory<FriendCubeMemberCreateUseCase> {
  private final Provider<FriendCubeMemberCreateRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory(
      Provider<FriendCubeMemberCreateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call makes a new use case. The repository instance depends on how its provider is scoped.
   */
  @Override
  public FriendCubeMemberCreateUseCase get() {
    return provideFriendCubeMemberCreateUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory create(
      Provider<FriendCubeMemberCreateRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory(repositoryProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static FriendCubeMemberCreateUseCase provideFriendCubeMemberCreateUseCase(
      FriendCubeMemberCreateRepository repository) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideFriendCubeMemberCreateUseCase(repository));
  }
}
