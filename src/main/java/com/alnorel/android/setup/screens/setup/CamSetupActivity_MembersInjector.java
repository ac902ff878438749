/*
 * Casts to QRSetupPresenter and assigns; other non-null types throw ClassCastException.
 */
package com.alnorel.android.setup.screens.setup;


public final class CamSetupActivity_MembersInjector {
  public static void injectPresenter(CamSetupActivity instance, Object presenter6) {
    instance.presenter6 = (QRSetupPresenter) presenter6;
  }
}
