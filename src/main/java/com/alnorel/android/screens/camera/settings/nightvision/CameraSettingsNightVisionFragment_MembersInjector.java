/*
 * Assigns the fragment's presenter field directly, which is why that field is package-private.
 */
package com.alnorel.android.screens.camera.settings.nightvision;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

public final class CameraSettingsNightVisionFragment_MembersInjector {
  public static void injectPresenter(CameraSettingsNightVisionFragment instance,
      CameraSettingsPetcContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
