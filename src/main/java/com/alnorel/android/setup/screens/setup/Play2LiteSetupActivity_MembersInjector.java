/*
 * Assigns a presenter to a Play2LiteSetupActivity as a QRSetupPresenter.
 */
package com.alnorel.android.setup.screens.setup;


public final class Play2LiteSetupActivity_MembersInjector {
  public static void injectPresenter(Play2LiteSetupActivity instance, Object presenter) {
    // Any other presenter type throws ClassCastException.
    instance.qrSetupPresenter = (QRSetupPresenter) presenter;
  }
}
