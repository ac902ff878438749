/*
 * Factory that obtains a CubeFamilyMembersRepository by passing a PrivateApi to
 * AddSharingMembersModule.INSTANCE. get reads the api provider each time and hands the value to
 * the static provide method, which refuses a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;

public final class AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory
        implements Factory<CubeFamilyMembersRepository> {
  private final Provider<PrivateApi> module;

  public AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory(Provider<PrivateApi> module) {
    this.module = module;
  }

  /**
   * Each call does a new provider lookup and a new module call. Nothing is cached.
   */
  @Override
  public CubeFamilyMembersRepository get() {
    return provideCubeFamilyMembersRepository(module.get());
  }

  public static AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory create(Provider<PrivateApi> module) {
    return new AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static CubeFamilyMembersRepository provideCubeFamilyMembersRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideCubeFamilyMembersRepository(privateApi));
  }
}
