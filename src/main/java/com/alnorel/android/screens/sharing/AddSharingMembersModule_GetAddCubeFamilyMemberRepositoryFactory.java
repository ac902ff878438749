package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;

/**
 * Builds FamilyCubeMemberCreateRepository by delegating to AddSharingMembersModule.
 */
public final class AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory
        implements DependencyFactory<FamilyCubeMemberCreateRepository> {
  private final ViewModelProviderHolder<PrivateApi> module;

  public AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory(
      ViewModelProviderHolder<PrivateApi> module) {
    this.module = module;
  }

  @Override
  public FamilyCubeMemberCreateRepository get() {
    // Reads the PrivateApi from the holder on every call, then uses the same static path as direct
    // callers.
    return provideFamilyMemberRepository(
        module.get());
  }

  public static AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory create(
      ViewModelProviderHolder<PrivateApi> module) {
    return new AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory(module);
  }

  /**
   * Static entry point, so callers without a factory instance build the repository identically.
   */
  public static FamilyCubeMemberCreateRepository provideFamilyMemberRepository(
      PrivateApi privateApi) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideFamilyCubeMemberCreateRepository(privateApi));
  }
}
