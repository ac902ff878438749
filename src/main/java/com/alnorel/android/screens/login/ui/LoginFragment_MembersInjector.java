/*
 * Assigns a presenter to a LoginFragment's package-private field; the login component's inject
 * methods call it.
 */
package com.alnorel.android.screens.login.ui;


public final class LoginFragment_MembersInjector {
  public static void injectPresenter(LoginFragment instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
