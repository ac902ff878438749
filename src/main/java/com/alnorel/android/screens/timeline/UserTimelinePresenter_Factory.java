/*
 * Creates UserTimelinePresenter instances for Dagger: each get() pulls a GetUserTimeLineUseCase
 * from the supplied provider and wraps it in a new presenter, so no presenter is cached here.
 */
package com.alnorel.android.screens.timeline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTimelinePresenter_Factory implements Factory<UserTimelinePresenter> {
  private final Provider<GetUserTimeLineUseCase> provider;

  private UserTimelinePresenter_Factory(Provider<GetUserTimeLineUseCase> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final UserTimelinePresenter get() {
    return new UserTimelinePresenter(provider.get());
  }

  public static Factory<UserTimelinePresenter> create(Provider<GetUserTimeLineUseCase> provider) {
    return new UserTimelinePresenter_Factory(provider);
  }
}
