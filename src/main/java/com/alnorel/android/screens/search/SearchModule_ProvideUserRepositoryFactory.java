/*
 * Exposes the ISearchUserByNameRepository interface on each get call by taking a concrete
 * SearchUserByNameRepository from its provider and passing it through the static
 * SearchModule.provideUserRepository method.
 */
package com.alnorel.android.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.old.ISearchUserByNameRepository;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

import javax.inject.Provider;

public final class SearchModule_ProvideUserRepositoryFactory implements Factory<ISearchUserByNameRepository> {
  private final SearchModule module;
  private final Provider<SearchUserByNameRepository> searchUserRepositoryProvider;

  private SearchModule_ProvideUserRepositoryFactory(SearchModule module,
                                                    Provider<SearchUserByNameRepository> searchUserRepositoryProvider) {
    // These asserts only fire with assertions enabled; otherwise a null is kept and get fails on
    // first use.
    assert module != null;
    this.module = module;
    assert searchUserRepositoryProvider != null;
    this.searchUserRepositoryProvider = searchUserRepositoryProvider;
  }

  /**
   * A null result is rejected with a NullPointerException and the message below rather than
   * returned.
   */
  @Override public ISearchUserByNameRepository get() {
    return Preconditions.checkNotNull(
      SearchModule.provideUserRepository(searchUserRepositoryProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Sole way to build the factory, since the constructor is private; both arguments pass straight
   * through.
   */
  public static Factory<ISearchUserByNameRepository> create(
    SearchModule module, Provider<SearchUserByNameRepository> searchUserRepositoryProvider) {
    return
      new SearchModule_ProvideUserRepositoryFactory(module, searchUserRepositoryProvider);
  }
}
