/*
 * Sets the view holder's package-visible presenter field from outside its constructor; the
 * instance is cast, so any other type throws ClassCastException.
 */
package com.alnorel.android.screens.camera.settings.general;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

public final class CameraSettingsGeneralPetcViewHolder_MembersInjector {
  public static void injectPresenter(Object instance, CameraSettingsPetcContract.Presenter presenter) {
    ((CameraSettingsGeneralPetcViewHolder) instance).presenter = presenter;
  }
}
