/*
 * Assigns a presenter to a Play2SetupActivity, casting it to BTSetupPresenter.
 */
package com.alnorel.android.setup.screens.setup;


public final class Play2SetupActivity_MembersInjector {
  public static void injectPresenter(Play2SetupActivity instance, Object presenter) {
    instance.presenter = (BTSetupPresenter) presenter;
  }
}
