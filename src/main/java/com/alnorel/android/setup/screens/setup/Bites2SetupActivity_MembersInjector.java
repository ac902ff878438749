package com.alnorel.android.setup.screens.setup;

import com.symetec.MembersInjector;

public final class Bites2SetupActivity_MembersInjector implements MembersInjector<Bites2SetupActivity> {
  /**
   * Casts the Object to BTSetupPresenter. Any other type throws ClassCastException at injection.
   */
  public static void injectPresenter(Bites2SetupActivity instance, Object presenter2) {
    instance.presenter2 = (BTSetupPresenter) presenter2;
  }
}
