package com.alnorel.android.setup.screens.setup;

import com.symetec.MembersInjector;

public final class BitesSetupActivity_MembersInjector implements MembersInjector<BitesSetupActivity> {
  /**
   * Casts the Object to BTSetupPresenter. Any other type throws ClassCastException at injection.
   */
  public static void injectPresenter(BitesSetupActivity instance, Object presenter4) {
    instance.presenter4 = (BTSetupPresenter) presenter4;
  }
}
