/*
 * Assigns the presenter field directly, which is why that field in the fragment is package-visible
 * and not private.
 */
package com.alnorel.android.screens.camera.settings.version;

import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsVersionFragment_MembersInjector {
  public static void injectPresenter(CameraSettingsVersionFragment instance,
      CameraSettingsInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
