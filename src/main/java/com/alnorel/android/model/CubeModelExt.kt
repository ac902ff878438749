package com.alnorel.android.model

import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * AlnorelBites3 reports as BITES_2_LITE. A AlnorelCam reports as CAM_2 only when its subtype is
 * CAM_2. The when has no else branch, so a new DeviceType value will not compile here until it is
 * mapped.
 */
val CubeModel.mixpanelDeviceType: MixpanelEvent.DeviceType get() =
    when (deviceType) {
        DeviceType.AlnorelBites -> MixpanelEvent.DeviceType.BITES
        DeviceType.AlnorelBites2 -> MixpanelEvent.DeviceType.BITES_2
        DeviceType.AlnorelBites3 -> MixpanelEvent.DeviceType.BITES_2_LITE
        DeviceType.AlnorelCam360 -> MixpanelEvent.DeviceType.CAM_360
        DeviceType.AlnorelCam -> if (this.isCamV2()) MixpanelEvent.DeviceType.CAM_2
        else MixpanelEvent.DeviceType.CAM
        DeviceType.AlnorelPlay -> MixpanelEvent.DeviceType.PLAY
        DeviceType.AlnorelPlay2 -> MixpanelEvent.DeviceType.PLAY_2
        DeviceType.AlnorelCamera -> MixpanelEvent.DeviceType.CAMERA
        DeviceType.AlnorelPlay2Lite -> MixpanelEvent.DeviceType.PLAY_2_LITE
        DeviceType.AlnorelTracker -> MixpanelEvent.DeviceType.TRACKER
        DeviceType.AlnorelFountain -> MixpanelEvent.DeviceType.FOUNTAIN
    }

/**
 * False for any other device type, even if its subtype is CAM_2.
 */
fun CubeModel.isCamV2(): Boolean =
    deviceType == DeviceType.AlnorelCam && deviceSubtype == DeviceSubtype.CAM_2
