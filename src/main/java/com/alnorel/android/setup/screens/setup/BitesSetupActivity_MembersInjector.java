/*
 * Stores the argument as a BTSetupPresenter; any other non-null type throws ClassCastException.
 */
package com.alnorel.android.setup.screens.setup;


public final class BitesSetupActivity_MembersInjector {
  public static void injectPresenter(BitesSetupActivity instance, Object presenter4) {
    instance.presenter4 = (BTSetupPresenter) presenter4;
  }
}
