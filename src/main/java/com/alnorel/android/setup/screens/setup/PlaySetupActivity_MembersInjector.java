package com.alnorel.android.setup.screens.setup;

import com.symetec.MembersInjector;

public final class PlaySetupActivity_MembersInjector implements MembersInjector<PlaySetupActivity> {
  /**
   * The presenter arrives as Object and is cast to BTSetupPresenter. Any other type throws
   * ClassCastException.
   */
  public static void injectPresenter(PlaySetupActivity instance, Object presenter) {
    instance.presenter = (BTSetupPresenter) presenter;
  }
}
