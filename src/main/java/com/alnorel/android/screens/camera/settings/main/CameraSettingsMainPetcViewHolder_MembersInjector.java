/*
 * Assigns the holder's presenter field from outside the class; the cast throws ClassCastException
 * for any other instance type.
 */
package com.alnorel.android.screens.camera.settings.main;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

public final class CameraSettingsMainPetcViewHolder_MembersInjector {
  public static void injectPresenter(Object instance, CameraSettingsPetcContract.Presenter presenter) {
    ((CameraSettingsMainPetcViewHolder) instance).presenter = presenter;
  }
}
