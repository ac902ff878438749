/*
 * Factory for HashtagsRepository that builds each instance by passing a PrivateApi, taken from its
 * provider, to the static SearchModule.provideHashtagRepository method.
 */
package com.alnorel.android.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;

import javax.inject.Provider;

public final class SearchModule_ProvideHashtagRepositoryFactory implements Factory<HashtagsRepository> {
  private final SearchModule module;
  private final Provider<PrivateApi> privateApiProvider;

  private SearchModule_ProvideHashtagRepositoryFactory(SearchModule module,
                                                       Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  /**
   * Each call asks the provider again, so whether instances are shared depends on that provider. A
   * null repository from the module method throws with the message below.
   */
  @Override public HashtagsRepository get() {
    return Preconditions.checkNotNull(
      SearchModule.provideHashtagRepository(privateApiProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to make the factory.
   */
  public static Factory<HashtagsRepository> create(
    SearchModule module, Provider<PrivateApi> privateApiProvider) {
    return
      new SearchModule_ProvideHashtagRepositoryFactory(module, privateApiProvider);
  }
}
