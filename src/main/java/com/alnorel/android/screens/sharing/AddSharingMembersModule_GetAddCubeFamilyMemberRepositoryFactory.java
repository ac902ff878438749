/*
 * Factory that builds a FamilyCubeMemberCreateRepository from a PrivateApi by delegating to
 * AddSharingMembersModule.INSTANCE. get asks the provider for the api on every call and passes it
 * to the static provide method, which rejects a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;

public final class AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory
        implements Factory<FamilyCubeMemberCreateRepository> {
  /**
   * Provider of the PrivateApi, queried once per get call.
   */
  private final Provider<PrivateApi> module;

  public AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory(
      Provider<PrivateApi> module) {
    this.module = module;
  }

  /**
   * Each call does a fresh api lookup and a fresh module call. Nothing is cached here.
   */
  @Override
  public FamilyCubeMemberCreateRepository get() {
    return provideFamilyMemberRepository(
        module.get());
  }

  public static AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory create(
      Provider<PrivateApi> module) {
    return new AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive null.
   */
  public static FamilyCubeMemberCreateRepository provideFamilyMemberRepository(
      PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideFamilyCubeMemberCreateRepository(privateApi));
  }
}
