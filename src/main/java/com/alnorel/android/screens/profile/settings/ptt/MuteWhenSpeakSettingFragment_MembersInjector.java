/*
 * Assigns the presenter straight into the fragment's package-visible field for the component's
 * inject call.
 */
package com.alnorel.android.screens.profile.settings.ptt;


public final class MuteWhenSpeakSettingFragment_MembersInjector {
  public static void injectPresenter(MuteWhenSpeakSettingFragment instance, MuteWhenSpeakContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
