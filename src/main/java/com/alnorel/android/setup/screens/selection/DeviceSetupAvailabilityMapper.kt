/*
 * Filters the setup candidates by Firebase Remote Config: TRACKER, CAM_360 and PLAY_2_LITE stay
 * only while their boolean flag is on, and every other type always passes.
 */
package com.alnorel.android.setup.screens.selection

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.model.types.DeviceType.CAM_360
import com.alnorel.android.model.types.DeviceType.PLAY_2_LITE
import com.alnorel.android.model.types.DeviceType.TRACKER

class DeviceSetupAvailabilityMapper(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    fun filterAvailable(devices: List<DeviceToSetup>): List<DeviceToSetup> =
        devices.filter {
            when (it.deviceType) {
                // Flags are read on each call, so a config change affects the next filter.
                TRACKER -> firebaseRemoteConfig.getBoolean("gps_tracker_enabled")
                CAM_360 -> firebaseRemoteConfig.getBoolean("cam_pt_setup_enabled")
                PLAY_2_LITE -> firebaseRemoteConfig.getBoolean("play_2_lite_setup_enabled")
                else -> true
            }
        }
}
