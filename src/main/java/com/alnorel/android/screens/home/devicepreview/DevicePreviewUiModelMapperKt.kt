/*
 * Maps each device type to the drawable used as its icon in preview models, behind a public
 * function that the mapper calls for every model kind.
 */
package com.alnorel.android.screens.home.devicepreview

import androidx.annotation.DrawableRes
import com.alnorel.android.R
import com.alnorel.android.screens.newsetup.DeviceType

fun getDeviceIconRes(type: DeviceType): Int {
    return type.toDeviceIconRes()
}

@DrawableRes
private fun DeviceType.toDeviceIconRes(): Int {
    // The when has no else branch, so every DeviceType entry must have an icon here for the code
    // to compile.
    return when (this) {
        DeviceType.AlnorelCamera -> R.drawable.ic_alnorel_love
        DeviceType.AlnorelPlay -> R.drawable.ic_alnorel_play
        // Play2 and Play2Lite share one icon.
        DeviceType.AlnorelPlay2,
        DeviceType.AlnorelPlay2Lite -> R.drawable.ic_alnorel_play2
        DeviceType.AlnorelBites -> R.drawable.ic_alnorel_bites
        DeviceType.AlnorelBites2 -> R.drawable.ic_alnorel_bites2
        DeviceType.AlnorelBites3 -> R.drawable.ic_alnorel_bites3
        DeviceType.AlnorelCam -> R.drawable.ic_alnorel_cam
        DeviceType.AlnorelCam360 -> R.drawable.ic_alnorel_cam_360
        DeviceType.AlnorelTracker -> R.drawable.ic_alnorel_tracker
        DeviceType.AlnorelFountain -> R.drawable.ic_alnorel_fountain
    }
}
