/*
 * Assigns PlayFeedContainerActivity.presenter from a provider. The component passes its cached
 * container presenter provider, so every activity injected by one component gets the same
 * presenter.
 */
package com.alnorel.android.screens.feed.play;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayFeedContainerActivity_MembersInjector
    implements MembersInjector<PlayFeedContainerActivity> {
  private final Provider<PlayFeedContainerContract.Presenter> presenterProvider;

  private PlayFeedContainerActivity_MembersInjector(
      Provider<PlayFeedContainerContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlayFeedContainerActivity instance) {
    // A null activity fails with NullPointerException. The provider is asked on every call, not
    // once at creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PlayFeedContainerActivity> create(
      Provider<PlayFeedContainerContract.Presenter> presenterProvider) {
    return new PlayFeedContainerActivity_MembersInjector(presenterProvider);
  }
}
