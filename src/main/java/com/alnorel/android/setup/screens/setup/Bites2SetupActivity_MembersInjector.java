/*
 * Casts and assigns the presenter; a non-null argument of any other type throws
 * ClassCastException.
 */
package com.alnorel.android.setup.screens.setup;


public final class Bites2SetupActivity_MembersInjector {
  public static void injectPresenter(Bites2SetupActivity instance, Object presenter2) {
    instance.presenter2 = (BTSetupPresenter) presenter2;
  }
}
