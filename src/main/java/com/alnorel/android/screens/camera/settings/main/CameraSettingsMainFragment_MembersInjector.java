/*
 * Assigns the fragment's two view holder fields directly. The petc holder arrives as Object and is
 * cast, so any other type throws ClassCastException.
 */
package com.alnorel.android.screens.camera.settings.main;


public final class CameraSettingsMainFragment_MembersInjector {
    public static void injectInfoViewHolder(CameraSettingsMainFragment fragment, CameraSettingsMainInfoViewHolder infoViewHolder) {
        fragment.infoViewHolder = infoViewHolder;
    }

    public static void injectPetcViewHolder(CameraSettingsMainFragment fragment, Object petcViewHolder) {
        fragment.petcViewHolder = (CameraSettingsMainPetcViewHolder) petcViewHolder;
    }
}
