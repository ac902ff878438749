package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;

/**
 * Builds the use case the presenter runs for FRIEND additions.
 */
public final class AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory implements DependencyFactory<FriendCubeMemberCreateUseCase> {
  private final ViewModelProviderHolder<FriendCubeMemberCreateRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory(
      ViewModelProviderHolder<FriendCubeMemberCreateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendCubeMemberCreateUseCase get() {
    // The repository is resolved from its holder on every call.
    return provideFriendCubeMemberCreateUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory create(
      ViewModelProviderHolder<FriendCubeMemberCreateRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry point shared with get, so both paths build the use case the same way.
   */
  public static FriendCubeMemberCreateUseCase provideFriendCubeMemberCreateUseCase(
      FriendCubeMemberCreateRepository repository) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideFriendCubeMemberCreateUseCase(repository));
  }
}
