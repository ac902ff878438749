/*
 * Translates between the new-setup DeviceType and the legacy model DeviceType, one pair per model
 * across eleven models, in both directions. The two functions are inverses, so
 * fromDeviceType(toDeviceType(x)) returns x. ChooseDeviceSetupPresenter relies on this when it
 * builds list items with one and resolves selections with the other.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.android.screens.newsetup.DeviceType

class NewSetupDeviceTypeToLegacyDeviceTypeMapper {

    /**
     * There is no else branch: the when must cover every new-setup value, so adding one fails to
     * compile until it is mapped here.
     */
    fun toDeviceType(deviceType: DeviceType): com.alnorel.android.model.types.DeviceType = when (deviceType) {
        DeviceType.AlnorelTracker -> com.alnorel.android.model.types.DeviceType.TRACKER
        DeviceType.AlnorelCam -> com.alnorel.android.model.types.DeviceType.CAM
        DeviceType.AlnorelCam360 -> com.alnorel.android.model.types.DeviceType.CAM_360
        DeviceType.AlnorelCamera -> com.alnorel.android.model.types.DeviceType.CAMERA
        DeviceType.AlnorelPlay -> com.alnorel.android.model.types.DeviceType.PLAY
        DeviceType.AlnorelPlay2 -> com.alnorel.android.model.types.DeviceType.PLAY_2
        DeviceType.AlnorelPlay2Lite -> com.alnorel.android.model.types.DeviceType.PLAY_2_LITE
        DeviceType.AlnorelBites -> com.alnorel.android.model.types.DeviceType.BITES
        DeviceType.AlnorelBites2 -> com.alnorel.android.model.types.DeviceType.BITES_2
        DeviceType.AlnorelBites3 -> com.alnorel.android.model.types.DeviceType.BITES_3
        // FOUNTAIN maps here, although selectDevice() rejects it with an exception.
        DeviceType.AlnorelFountain -> com.alnorel.android.model.types.DeviceType.FOUNTAIN
    }

    /**
     * This when is likewise exhaustive over the legacy enum; keep each pair mirrored with
     * toDeviceType or the round trip breaks.
     */
    fun fromDeviceType(deviceType: com.alnorel.android.model.types.DeviceType): DeviceType = when (deviceType) {
        com.alnorel.android.model.types.DeviceType.TRACKER -> DeviceType.AlnorelTracker
        com.alnorel.android.model.types.DeviceType.CAM -> DeviceType.AlnorelCam
        com.alnorel.android.model.types.DeviceType.CAM_360 -> DeviceType.AlnorelCam360
        com.alnorel.android.model.types.DeviceType.CAMERA -> DeviceType.AlnorelCamera
        com.alnorel.android.model.types.DeviceType.PLAY -> DeviceType.AlnorelPlay
        com.alnorel.android.model.types.DeviceType.PLAY_2 -> DeviceType.AlnorelPlay2
        com.alnorel.android.model.types.DeviceType.PLAY_2_LITE -> DeviceType.AlnorelPlay2Lite
        com.alnorel.android.model.types.DeviceType.BITES -> DeviceType.AlnorelBites
        com.alnorel.android.model.types.DeviceType.BITES_2 -> DeviceType.AlnorelBites2
        com.alnorel.android.model.types.DeviceType.BITES_3 -> DeviceType.AlnorelBites3
        com.alnorel.android.model.types.DeviceType.FOUNTAIN -> DeviceType.AlnorelFountain
    }
}
