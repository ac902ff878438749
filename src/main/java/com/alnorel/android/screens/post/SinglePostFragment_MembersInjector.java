/*
 * Fills SinglePostFragment's presenter field when the component injects it. create wraps the
 * presenter provider. injectMembers casts its argument, rejects null, and assigns the result of a
 * fresh get() call each time.
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;

public final class SinglePostFragment_MembersInjector implements MembersInjector {
  private static final boolean $assertionsOff;
  private final javax.inject.Provider<SinglePostContract.Presenter> presenterProvider;

  static {
    // With this flag true, the constructor's null check on the provider is skipped, so a null
    // provider is stored as given.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    // The cast comes before the null check, so a null argument still reaches the
    // NullPointerException below, while a wrong type throws ClassCastException.
    SinglePostFragment instance = (SinglePostFragment) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write, which is why the fragment's presenter field is not private.
    instance.presenter = presenterProvider.get();
  }

  private SinglePostFragment_MembersInjector(javax.inject.Provider<SinglePostContract.Presenter> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SinglePostFragment> create(javax.inject.Provider<SinglePostContract.Presenter> presenterProvider) {
    return new SinglePostFragment_MembersInjector(presenterProvider);
  }
}
