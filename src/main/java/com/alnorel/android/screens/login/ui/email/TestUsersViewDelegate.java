/*
 * Shows test users on a root view when sign-in has no prefilled e-mail.
 */
package com.alnorel.android.screens.login.ui.email;

import android.view.View;

import androidx.annotation.NonNull;

interface TestUsersViewDelegate {

  void showTestUsers(@NonNull View rootView);
}
