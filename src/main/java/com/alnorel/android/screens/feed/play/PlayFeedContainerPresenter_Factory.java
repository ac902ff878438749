/*
 * Creates PlayFeedContainerPresenter objects. get reads the use case and error handler providers,
 * builds the presenter through its constructor, runs the members injector on it and returns it.
 * Each get makes a new presenter, but the component wraps this factory in DoubleCheck, so it is
 * called only once per component.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayFeedContainerPresenter_Factory implements Factory<PlayFeedContainerPresenter> {
  private final MembersInjector<PlayFeedContainerPresenter> membersInjector;

  private final Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private PlayFeedContainerPresenter_Factory(
      MembersInjector<PlayFeedContainerPresenter> membersInjector,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loadUserWithCubeUseCaseProvider != null;
    this.loadUserWithCubeUseCaseProvider = loadUserWithCubeUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PlayFeedContainerPresenter get() {
    // The providers are read on every get, so the constructor's null checks see whatever they
    // return at that moment.
    var instance = new PlayFeedContainerPresenter(loadUserWithCubeUseCaseProvider.get(), errorHandlerProvider.get());
    // Runs after the constructor. With the no-op injector the component passes in, it changes
    // nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point used by the component's initialize.
   */
  public static Factory<PlayFeedContainerPresenter> create(
      MembersInjector<PlayFeedContainerPresenter> membersInjector,
      Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PlayFeedContainerPresenter_Factory(
        membersInjector, loadUserWithCubeUseCaseProvider, errorHandlerProvider);
  }
}
