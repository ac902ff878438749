/*
 * Casts the argument to QRSetupPresenter and assigns it; other non-null types throw
 * ClassCastException.
 */
package com.alnorel.android.setup.screens.setup;


public final class Bites3SetupActivity_MembersInjector {
  public static void injectPresenter(Bites3SetupActivity instance, Object presenter3) {
    instance.presenter3 = (QRSetupPresenter) presenter3;
  }
}
