package com.alnorel.android.screens.camera.settings.version;

import com.symetec.j66;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsVersionFragment_MembersInjector implements j66<CameraSettingsVersionFragment> {
  /**
   * Assigns the package-visible field directly, so this class and the fragment must stay in the
   * same package.
   */
  public static void injectPresenter(CameraSettingsVersionFragment instance,
      CameraSettingsInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
