/*
 * Factory that builds a FriendCubeMemberCreateRepository from a PrivateApi through
 * AddSharingMembersModule.INSTANCE. get fetches the api from the provider on each call and
 * forwards it to the static provide method, which guards against a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;

public final class AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory
        implements Factory<FriendCubeMemberCreateRepository> {
  /**
   * Provider of the PrivateApi, read on every get.
   */
  private final Provider<PrivateApi> module;

  public AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory(
      Provider<PrivateApi> module) {
    this.module = module;
  }

  /**
   * No instance is kept. Each call goes to the module again.
   */
  @Override
  public FriendCubeMemberCreateRepository get() {
    return provideFriendMemberRepository(
        module.get());
  }

  public static AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory create(
      Provider<PrivateApi> module) {
    return new AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory(module);
  }

  /**
   * Throws a NullPointerException when the module method returns null.
   */
  public static FriendCubeMemberCreateRepository provideFriendMemberRepository(
      PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideFriendCubeMemberCreateRepository(privateApi));
  }
}
