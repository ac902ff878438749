/*
 * Factory that produces a CubeFriendsMembersRepository from a PrivateApi via
 * AddSharingMembersModule.INSTANCE. get resolves the api provider on each call and passes the
 * result to the static provide method, which rejects null.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;

public final class AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory
        implements Factory<CubeFriendsMembersRepository> {
  private final Provider<PrivateApi> module;

  public AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory(Provider<PrivateApi> module) {
    this.module = module;
  }

  /**
   * Every call asks the provider and the module anew. No repository is kept.
   */
  @Override
  public CubeFriendsMembersRepository get() {
    return provideCubeFriendsMembersRepository(module.get());
  }

  public static AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory create(Provider<PrivateApi> module) {
    return new AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null.
   */
  public static CubeFriendsMembersRepository provideCubeFriendsMembersRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideCubeFriendsMembersRepository(privateApi));
  }
}
