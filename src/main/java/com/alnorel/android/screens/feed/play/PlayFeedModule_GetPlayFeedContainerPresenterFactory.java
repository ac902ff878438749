/*
 * Supplies the container contract's presenter by taking a PlayFeedContainerPresenter from its
 * provider and returning it through the module's providePresenter unchanged.
 * Preconditions.checkNotNull throws NullPointerException with the given message on a null result.
 * Each get call goes back to the provider, and the private constructor leaves create as the only
 * way to build the factory.
 */
package com.alnorel.android.screens.feed.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayFeedModule_GetPlayFeedContainerPresenterFactory
    implements Factory<PlayFeedContainerContract.Presenter> {
  private final PlayFeedModule module;

  private final Provider<PlayFeedContainerPresenter> providesProvider;

  private static final boolean $assertionsDisabled;

  static {
    // Set to true, so the constructor's null checks are skipped and both values are stored as
    // given.
    $assertionsDisabled = true;
  }

  private PlayFeedModule_GetPlayFeedContainerPresenterFactory(
      PlayFeedModule module, Provider<PlayFeedContainerPresenter> providesProvider) {
    if (!$assertionsDisabled && module == null) throw new AssertionError();
    this.module = module;
    if (!$assertionsDisabled && providesProvider == null) throw new AssertionError();
    this.providesProvider = providesProvider;
  }

  @Override
  public PlayFeedContainerContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(providesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayFeedContainerContract.Presenter> create(
      PlayFeedModule module, Provider<PlayFeedContainerPresenter> providesProvider) {
    return new PlayFeedModule_GetPlayFeedContainerPresenterFactory(module, providesProvider);
  }
}
