package com.alnorel.android.setup.screens.setup;

import com.symetec.MembersInjector;

public final class Play2SetupActivity_MembersInjector implements MembersInjector<Play2SetupActivity> {
  /**
   * The presenter arrives as Object and is cast to BTSetupPresenter. Any other type throws
   * ClassCastException.
   */
  public static void injectPresenter(Play2SetupActivity instance, Object presenter) {
    instance.presenter = (BTSetupPresenter) presenter;
  }
}
