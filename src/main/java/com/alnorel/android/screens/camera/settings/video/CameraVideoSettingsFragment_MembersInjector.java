/*
 * Static setters that assign the fragment's package-private view-holder fields; the second takes
 * an Object and casts it, so a value of any other type fails with ClassCastException.
 */
package com.alnorel.android.screens.camera.settings.video;


public final class CameraVideoSettingsFragment_MembersInjector {
  public static void injectInfoViewHolder(
      CameraVideoSettingsFragment instance, CameraVideoSettingsInfoViewHolder infoViewHolder) {
    instance.infoViewHolder = infoViewHolder;
  }

  public static void injectPetcViewHolder(
      CameraVideoSettingsFragment instance, Object petcViewHolder) {
    instance.petcViewHolder = (CameraVideoSettingsPetcViewHolder) petcViewHolder;
  }
}
