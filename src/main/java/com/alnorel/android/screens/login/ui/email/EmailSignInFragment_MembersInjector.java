/*
 * Assigns a login presenter to an EmailSignInFragment by writing straight into its package-visible
 * presenter field.
 */
package com.alnorel.android.screens.login.ui.email;

import com.alnorel.android.screens.login.ui.LoginContract;

public final class EmailSignInFragment_MembersInjector {
  public static void injectPresenter(EmailSignInFragment instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
