/*
 * Factory that makes an ISearchUserByNameRepository from a PrivateApi by delegating to
 * AddSharingMembersModule.INSTANCE. get reads the api provider on every call and forwards the
 * value to the static provide method, which guards against null.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.ISearchUserByNameRepository;

public final class AddSharingMembersModule_GetSearchUserByNameRepositoryFactory implements Factory<ISearchUserByNameRepository> {
  private final Provider<PrivateApi> module;

  public AddSharingMembersModule_GetSearchUserByNameRepositoryFactory(Provider<PrivateApi> module) {
    this.module = module;
  }

  /**
   * A fresh provider read and a fresh module call happen on each call.
   */
  @Override
  public ISearchUserByNameRepository get() {
    return provideSearchUserByNameRepository(module.get());
  }

  public static AddSharingMembersModule_GetSearchUserByNameRepositoryFactory create(Provider<PrivateApi> module) {
    return new AddSharingMembersModule_GetSearchUserByNameRepositoryFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static ISearchUserByNameRepository provideSearchUserByNameRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideSearchUserByNameRepository(privateApi));
  }
}
