/*
 * Fills UserTimelineFragment's presenter field from a provider when the fragment is injected. The
 * fragment gets whatever the provider returns at that moment, which is one shared instance when
 * the provider is DoubleCheck-wrapped. A null fragment throws NullPointerException. The provider
 * null check is skipped because assertionsOff is always true.
 */
package com.alnorel.android.screens.timeline;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserTimelineFragment_MembersInjector implements MembersInjector<UserTimelineFragment> {
  private static final boolean assertionsOff;
  private final Provider<UserTimelinePresenter> presenterProvider;

  static {
    assertionsOff = true;
  }

  private UserTimelineFragment_MembersInjector(Provider<UserTimelinePresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserTimelineFragment> create(Provider<UserTimelinePresenter> presenterProvider) {
    return new UserTimelineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(UserTimelineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
