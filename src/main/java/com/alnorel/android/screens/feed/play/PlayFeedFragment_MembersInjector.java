/*
 * Sets PlayFeedFragment's package-private presenter field with a new value from the given provider
 * each time injectMembers runs. A null fragment is rejected with NullPointerException. The
 * constructor is private, so instances are built only through create.
 */
package com.alnorel.android.screens.feed.play;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayFeedFragment_MembersInjector implements MembersInjector<PlayFeedFragment> {
  private final Provider<PlayFeedPresenter> presenterProvider;
  
  private static final boolean $assertionsDisabled;
  
  static {
    // Set to true, so the constructor's null check is skipped and the provider is stored as given.
    $assertionsDisabled = true;
  }
  
  public final void injectMembers(PlayFeedFragment playFeedFragment) {
    if (playFeedFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    playFeedFragment.presenter = this.presenterProvider.get();
  }
  
  private PlayFeedFragment_MembersInjector(Provider<PlayFeedPresenter> paramProvider) {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<PlayFeedFragment> create(Provider<PlayFeedPresenter> paramProvider) {
    return new PlayFeedFragment_MembersInjector(paramProvider);
  }
}
