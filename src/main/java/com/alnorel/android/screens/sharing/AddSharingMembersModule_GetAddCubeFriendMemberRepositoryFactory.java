package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;

/**
 * Builds FriendCubeMemberCreateRepository by delegating to AddSharingMembersModule.
 */
public final class AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory
        implements DependencyFactory<FriendCubeMemberCreateRepository> {
  private final ViewModelProviderHolder<PrivateApi> module;

  public AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory(
      ViewModelProviderHolder<PrivateApi> module) {
    this.module = module;
  }

  @Override
  public FriendCubeMemberCreateRepository get() {
    // Reads the PrivateApi from the holder on every call, then uses the same static path as direct
    // callers.
    return provideFriendMemberRepository(
        module.get());
  }

  public static AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory create(
      ViewModelProviderHolder<PrivateApi> module) {
    return new AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory(module);
  }

  /**
   * Static entry point, so callers without a factory instance build the repository identically.
   */
  public static FriendCubeMemberCreateRepository provideFriendMemberRepository(
      PrivateApi privateApi) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideFriendCubeMemberCreateRepository(privateApi));
  }
}
