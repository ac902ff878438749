/*
 * Stores the argument as QRSetupPresenter; any other non-null type throws ClassCastException.
 */
package com.alnorel.android.setup.screens.setup;


public final class Cam360SetupActivity_MembersInjector {
  public static void injectPresenter(Cam360SetupActivity instance, Object presenter5) {
    instance.presenter = (QRSetupPresenter) presenter5;
  }
}
