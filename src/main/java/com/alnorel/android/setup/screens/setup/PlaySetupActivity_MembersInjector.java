/*
 * Assigns a presenter to a PlaySetupActivity, casting it to BTSetupPresenter.
 */
package com.alnorel.android.setup.screens.setup;


public final class PlaySetupActivity_MembersInjector {
  public static void injectPresenter(PlaySetupActivity instance, Object presenter) {
    instance.presenter = (BTSetupPresenter) presenter;
  }
}
