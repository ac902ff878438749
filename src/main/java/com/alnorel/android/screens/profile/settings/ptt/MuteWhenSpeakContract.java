/*
 * Pairs a presenter that loads and writes the mute flag with a view that shows it and reports
 * errors through ErrorHandlingView.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

public interface MuteWhenSpeakContract {

  interface Presenter extends IPresenter<MuteWhenSpeakContract.View> {

    void onMuteToggled(boolean mute);

    void load();
  }

  interface View extends ErrorHandlingView {

    void showMute(boolean mute);
  }
}
