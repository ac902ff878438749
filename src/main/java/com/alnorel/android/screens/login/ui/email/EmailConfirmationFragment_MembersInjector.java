/*
 * Assigns a login presenter to an EmailConfirmationFragment by writing straight into its
 * package-visible presenter field.
 */
package com.alnorel.android.screens.login.ui.email;

import com.alnorel.android.screens.login.ui.LoginContract;

public final class EmailConfirmationFragment_MembersInjector {
  public static void injectPresenter(EmailConfirmationFragment instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
