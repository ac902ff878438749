/*
 * Tells whether a device type is a camera device by sorting every listed DeviceType into a camera
 * group or a non-camera group.
 */
package com.alnorel.android.screens.newsetup

/**
 * There is no else branch, so any new DeviceType value must be added to one of the groups for this
 * to compile.
 */
val DeviceType.isCameraDevice: Boolean
    get() = when (this) {
        DeviceType.AlnorelCam,
        DeviceType.AlnorelCamera,
        DeviceType.AlnorelPlay,
        DeviceType.AlnorelPlay2,
        DeviceType.AlnorelPlay2Lite,
        DeviceType.AlnorelBites,
        DeviceType.AlnorelBites2,
        DeviceType.AlnorelBites3,
        DeviceType.AlnorelCam360 ->
            true
        DeviceType.AlnorelTracker,
        DeviceType.AlnorelFountain ->
            false
    }
