package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;

/**
 * Builds CubeFriendsMembersRepository by delegating to AddSharingMembersModule.
 */
public final class AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory
        implements DependencyFactory<CubeFriendsMembersRepository> {
  private final ViewModelProviderHolder<PrivateApi> module;

  public AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory(ViewModelProviderHolder<PrivateApi> module) {
    this.module = module;
  }

  @Override
  public CubeFriendsMembersRepository get() {
    // Reads the PrivateApi from the holder on every call, then uses the static provide method.
    return provideCubeFriendsMembersRepository(module.get());
  }

  public static AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory create(ViewModelProviderHolder<PrivateApi> module) {
    return new AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory(module);
  }

  /**
   * Static entry point shared with get, so both paths build the repository the same way.
   */
  public static CubeFriendsMembersRepository provideCubeFriendsMembersRepository(PrivateApi privateApi) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideCubeFriendsMembersRepository(privateApi));
  }
}
