package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;

/**
 * Builds CubeFamilyMembersRepository by delegating to AddSharingMembersModule.
 */
public final class AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory
        implements DependencyFactory<CubeFamilyMembersRepository> {
  private final ViewModelProviderHolder<PrivateApi> module;

  public AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory(ViewModelProviderHolder<PrivateApi> module) {
    this.module = module;
  }

  @Override
  public CubeFamilyMembersRepository get() {
    // Reads the PrivateApi from the holder on every call, then uses the static provide method.
    return provideCubeFamilyMembersRepository(module.get());
  }

  public static AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory create(ViewModelProviderHolder<PrivateApi> module) {
    return new AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory(module);
  }

  /**
   * Static entry point shared with get, so both paths build the repository the same way.
   */
  public static CubeFamilyMembersRepository provideCubeFamilyMembersRepository(PrivateApi privateApi) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideCubeFamilyMembersRepository(privateApi));
  }
}
