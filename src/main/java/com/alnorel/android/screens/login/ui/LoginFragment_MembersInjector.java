package com.alnorel.android.screens.login.ui;

import com.symetec.j66;

public final class LoginFragment_MembersInjector implements j66<LoginFragment> {
  /**
   * Direct field write. It needs presenter to stay non-private and in this package.
   */
  public static void injectPresenter(LoginFragment instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
