/*
 * Sets the info contract presenter on the view holder's package-private presenter field, replacing
 * any presenter already set.
 */
package com.alnorel.android.screens.camera.settings.general;

import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsGeneralInfoViewHolder_MembersInjector {
  public static void injectPresenter(CameraSettingsGeneralInfoViewHolder instance, CameraSettingsInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
