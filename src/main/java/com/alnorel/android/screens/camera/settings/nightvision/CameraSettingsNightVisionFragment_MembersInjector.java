package com.alnorel.android.screens.camera.settings.nightvision;

import com.symetec.j66;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

/**
 * Writes the presenter straight into the fragment field, so that field cannot be private.
 */
public final class CameraSettingsNightVisionFragment_MembersInjector implements j66<CameraSettingsNightVisionFragment> {
  public static void injectPresenter(CameraSettingsNightVisionFragment instance,
      CameraSettingsPetcContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
