package com.alnorel.android.setup.screens.setup;

import com.symetec.MembersInjector;

public final class Cam360SetupActivity_MembersInjector implements MembersInjector<Cam360SetupActivity> {
  /**
   * Casts the Object to QRSetupPresenter. Any other type throws ClassCastException at injection.
   */
  public static void injectPresenter(Cam360SetupActivity instance, Object presenter5) {
    instance.presenter5 = (QRSetupPresenter) presenter5;
  }
}
