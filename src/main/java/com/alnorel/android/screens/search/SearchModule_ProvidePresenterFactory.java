/*
 * Binds SearchContract.Presenter to SearchPresenter: get takes a SearchPresenter from its provider
 * and returns it through the static SearchModule.providePresenter method.
 */
package com.alnorel.android.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePresenterFactory implements Factory<SearchContract.Presenter> {
  private final SearchModule module;
  private final Provider<SearchPresenter> searchPresenterProvider;

  private SearchModule_ProvidePresenterFactory(SearchModule module,
                                               Provider<SearchPresenter> searchPresenterProvider) {
    assert module != null;
    this.module = module;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  /**
   * Whether the same presenter comes back on each call depends on searchPresenterProvider. A null
   * from the module method throws instead of being returned.
   */
  @Override public SearchContract.Presenter get() {
    return Preconditions.checkNotNull(
      SearchModule.providePresenter(searchPresenterProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator; the private constructor is called only from here.
   */
  public static Factory<SearchContract.Presenter> create(
    SearchModule module, Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchModule_ProvidePresenterFactory(module, searchPresenterProvider);
  }
}
