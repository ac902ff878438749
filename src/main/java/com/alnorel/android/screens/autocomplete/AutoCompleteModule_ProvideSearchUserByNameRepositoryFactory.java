/*
 * Supplies SearchUserByNameRepository instances through Dagger's Factory interface, passing the
 * PrivateApi from its provider to AutoCompleteModule.provideSearchUserByNameRepository on each
 * get(). The constructor is private, so instances come from create.
 */
package com.alnorel.android.screens.autocomplete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

import javax.inject.Provider;

public final class AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory
    implements Factory<SearchUserByNameRepository> {
  private static final boolean $assertionsOff;

  private final AutoCompleteModule module;

  private final Provider<PrivateApi> privateApiProvider;

  static {
    $assertionsOff = true;
  }

  private AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory(
      AutoCompleteModule module, Provider<PrivateApi> privateApiProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && privateApiProvider == null) {
      throw new AssertionError();
    }
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public SearchUserByNameRepository get() {
    return
        Preconditions.checkNotNull(
            AutoCompleteModule.provideSearchUserByNameRepository(privateApiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUserByNameRepository> create(
      AutoCompleteModule module, Provider<PrivateApi> privateApiProvider) {
    return new AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory(
        module, privateApiProvider);
  }
}
