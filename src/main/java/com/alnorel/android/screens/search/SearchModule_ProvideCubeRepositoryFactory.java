/*
 * Turns the static SearchModule.provideCubeRepository method into a Factory for the
 * ISearchCubeByNameRepository interface. Each get call takes a concrete SearchCubeByNameRepository
 * from its provider and returns what the module method makes of it.
 */
package com.alnorel.android.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.ISearchCubeByNameRepository;
import com.alnorel.android.repositories.SearchCubeByNameRepository;

import javax.inject.Provider;

public final class SearchModule_ProvideCubeRepositoryFactory implements Factory<ISearchCubeByNameRepository> {
  private final SearchModule module;
  private final Provider<SearchCubeByNameRepository> searchCubeRepositoryProvider;

  private SearchModule_ProvideCubeRepositoryFactory(SearchModule module,
                                                    Provider<SearchCubeByNameRepository> searchCubeRepositoryProvider) {
    // Java asserts run only when assertions are enabled, so without them a null provider is stored
    // and first fails inside get.
    assert module != null;
    this.module = module;
    assert searchCubeRepositoryProvider != null;
    this.searchCubeRepositoryProvider = searchCubeRepositoryProvider;
  }

  /**
   * A null result from the module method throws a NullPointerException carrying the message below
   * instead of being returned.
   */
  @Override public ISearchCubeByNameRepository get() {
    return Preconditions.checkNotNull(
      SearchModule.provideCubeRepository(searchCubeRepositoryProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static Factory<ISearchCubeByNameRepository> create(
    SearchModule module, Provider<SearchCubeByNameRepository> searchCubeRepositoryProvider) {
    return
      new SearchModule_ProvideCubeRepositoryFactory(module, searchCubeRepositoryProvider);
  }
}
