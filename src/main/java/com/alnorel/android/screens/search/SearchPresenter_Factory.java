/*
 * Builds SearchPresenter for Dagger. Each get call takes fresh SearchUseCase and
 * LoadUserWithCubeUseCase values from their providers, constructs the presenter, then lets the
 * members injector fill any injected fields before returning it.
 */
package com.alnorel.android.screens.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * Runs after construction, so any fields it injects are not yet set while the SearchPresenter
   * constructor executes.
   */
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchUseCaseProvider != null;
    this.searchUseCaseProvider = searchUseCaseProvider;
    assert loadUserWithCubeUseCaseProvider != null;
    this.loadUserWithCubeUseCaseProvider = loadUserWithCubeUseCaseProvider;
  }

  @Override
  public SearchPresenter get() {
    // The SearchPresenter constructor throws IllegalArgumentException if either provider yields
    // null, so the members injector never sees a half-built presenter.
    var instance = new SearchPresenter(searchUseCaseProvider.get(), loadUserWithCubeUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Sole way to obtain this factory, as the constructor is private.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider) {
    return new SearchPresenter_Factory(
        membersInjector, searchUseCaseProvider, loadUserWithCubeUseCaseProvider);
  }
}
