/*
 * Dagger factory for the screen's presenter binding. get takes a FindFriendsInFacebookPresenter
 * from its provider and returns it through providePresenter, typed as
 * FindFriendsInFacebookContract.Presenter.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendsInFacebookModule_GetPresenterFactory implements Factory<FindFriendsInFacebookContract.Presenter> {
  private final FindFriendsInFacebookModule module;

  private final Provider<FindFriendsInFacebookPresenter> presenterProvider;

  private FindFriendsInFacebookModule_GetPresenterFactory(
      FindFriendsInFacebookModule module,
      Provider<FindFriendsInFacebookPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FindFriendsInFacebookContract.Presenter get() {
    // The provide method returns its argument as is, so checkNotNull fails with
    // NullPointerException and this message only when the provider gives null.
    return Preconditions.checkNotNull(
        FindFriendsInFacebookModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindFriendsInFacebookContract.Presenter> create(
      FindFriendsInFacebookModule module,
      Provider<FindFriendsInFacebookPresenter> presenterProvider) {
    return new FindFriendsInFacebookModule_GetPresenterFactory(module, presenterProvider);
  }
}
