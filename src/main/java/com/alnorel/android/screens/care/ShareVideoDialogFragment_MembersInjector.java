/*
 * Sets the injected presenter field of a ShareVideoDialogFragment from a provider. Instances come
 * only from create.
 */
package com.alnorel.android.screens.care;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareVideoDialogFragment_MembersInjector implements MembersInjector<ShareVideoDialogFragment> {
  private static final boolean $assertionsOff;

  private final Provider<ShareVideoContract.Presenter> presenterProvider;

  static {
    $assertionsOff = true;
  }

  private ShareVideoDialogFragment_MembersInjector(
      Provider<ShareVideoContract.Presenter> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShareVideoDialogFragment instance) {
    // A null fragment fails with NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, so each call replaces any presenter already set.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ShareVideoDialogFragment> create(
      Provider<ShareVideoContract.Presenter> presenterProvider) {
    return new ShareVideoDialogFragment_MembersInjector(presenterProvider);
  }
}
