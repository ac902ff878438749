package com.alnorel.android.screens.profile.settings.ptt;

import com.symetec.MembersInjector;

public final class MuteWhenSpeakSettingFragment_MembersInjector implements MembersInjector<MuteWhenSpeakSettingFragment> {
  public static void injectPresenter(MuteWhenSpeakSettingFragment instance, MuteWhenSpeakContract.Presenter presenter) {
    // Writes the field directly, so presenter must stay non-private within this package.
    instance.presenter = presenter;
  }
}
