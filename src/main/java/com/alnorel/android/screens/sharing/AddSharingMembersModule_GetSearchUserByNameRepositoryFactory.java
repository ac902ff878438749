package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.ISearchUserByNameRepository;

/**
 * Builds ISearchUserByNameRepository by delegating to AddSharingMembersModule.
 */
public final class AddSharingMembersModule_GetSearchUserByNameRepositoryFactory implements DependencyFactory<ISearchUserByNameRepository> {
  private final ViewModelProviderHolder<PrivateApi> module;

  public AddSharingMembersModule_GetSearchUserByNameRepositoryFactory(ViewModelProviderHolder<PrivateApi> module) {
    this.module = module;
  }

  @Override
  public ISearchUserByNameRepository get() {
    // Reads the PrivateApi from the holder on every call, then uses the static provide method.
    return provideSearchUserByNameRepository(module.get());
  }

  public static AddSharingMembersModule_GetSearchUserByNameRepositoryFactory create(ViewModelProviderHolder<PrivateApi> module) {
    return new AddSharingMembersModule_GetSearchUserByNameRepositoryFactory(module);
  }

  /**
   * Static entry point shared with get, so both paths build the repository the same way.
   */
  public static ISearchUserByNameRepository provideSearchUserByNameRepository(PrivateApi privateApi) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideSearchUserByNameRepository(privateApi));
  }
}
