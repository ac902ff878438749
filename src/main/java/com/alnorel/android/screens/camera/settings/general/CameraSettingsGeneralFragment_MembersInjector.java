/*
 * Writes the info and petc view holders into the fragment's package-private fields, which onCreate
 * and the later lifecycle methods then use without null checks.
 */
package com.alnorel.android.screens.camera.settings.general;

public final class CameraSettingsGeneralFragment_MembersInjector {
  public static void injectInfoViewHolder(
      CameraSettingsGeneralFragment instance, CameraSettingsGeneralInfoViewHolder infoViewHolder) {
    instance.infoViewHolder = infoViewHolder;
  }

  public static void injectPetcViewHolder(
      CameraSettingsGeneralFragment instance, CameraSettingsGeneralPetcViewHolder petcViewHolder) {
    instance.petcViewHolder = petcViewHolder;
  }
}
