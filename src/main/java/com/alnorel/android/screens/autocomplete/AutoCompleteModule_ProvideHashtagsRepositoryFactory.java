/*
 * Supplies HashtagsRepository instances through Dagger's Factory interface. Each get() draws a
 * PrivateApi from its provider and passes it to AutoCompleteModule.provideHashtagsRepository.
 * Instances are obtained through create, as the constructor is private.
 */
package com.alnorel.android.screens.autocomplete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;

import javax.inject.Provider;

public final class AutoCompleteModule_ProvideHashtagsRepositoryFactory implements Factory<HashtagsRepository> {
  private static final boolean $assertionsOff;

  private final AutoCompleteModule module;

  private final Provider<PrivateApi> privateApiProvider;

  static {
    $assertionsOff = true;
  }

  private AutoCompleteModule_ProvideHashtagsRepositoryFactory(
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
  public HashtagsRepository get() {
    return
        Preconditions.checkNotNull(
            AutoCompleteModule.provideHashtagsRepository(privateApiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashtagsRepository> create(
      AutoCompleteModule module, Provider<PrivateApi> privateApiProvider) {
    return new AutoCompleteModule_ProvideHashtagsRepositoryFactory(module, privateApiProvider);
  }
}
