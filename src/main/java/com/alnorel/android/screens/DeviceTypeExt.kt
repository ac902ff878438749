/*
 * Maps device types to drawable and string resources for display. It serves two enums: the setup
 * screens' DeviceType, and the model layer's DeviceType, which is imported as ModelDeviceType so
 * the two names don't clash. Each mapper is a when expression with no else branch, so adding a
 * value to either enum stops compilation until every mapper handles it. Play 2 and Play 2 Lite
 * share icons in every icon mapper but get separate name strings.
 */
package com.alnorel.android.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alnorel.android.R
import com.alnorel.android.model.types.DeviceType as ModelDeviceType
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * Small icon for each setup-screen type; for example, AlnorelBites3 gives R.drawable.ic_bites_3.
 */
@DrawableRes
fun DeviceType.getDeviceIconRes() = when(this){
    DeviceType.AlnorelBites -> R.drawable.ic_bites
    DeviceType.AlnorelBites2 -> R.drawable.ic_bites_2
    DeviceType.AlnorelPlay -> R.drawable.ic_play
    DeviceType.AlnorelCam -> R.drawable.ic_cam
    DeviceType.AlnorelCamera -> R.drawable.ic_camera
    DeviceType.AlnorelCam360 -> R.drawable.ic_cam_360
    DeviceType.AlnorelFountain -> R.drawable.ic_fountain
    DeviceType.AlnorelTracker -> R.drawable.ic_tracker
    DeviceType.AlnorelPlay2,
    DeviceType.AlnorelPlay2Lite -> R.drawable.ic_play_2
    DeviceType.AlnorelBites3 -> R.drawable.ic_bites_3
}

/**
 * Has the same branches as getDeviceIconRes but returns the _large drawables, so both must be
 * updated together.
 */
@DrawableRes
fun DeviceType.getDeviceLargeIconRes() = when(this){
    DeviceType.AlnorelBites -> R.drawable.ic_bites_large
    DeviceType.AlnorelBites2 -> R.drawable.ic_bites_2_large
    DeviceType.AlnorelPlay -> R.drawable.ic_play_large
    DeviceType.AlnorelCam -> R.drawable.ic_cam_large
    DeviceType.AlnorelCamera -> R.drawable.ic_camera_large
    DeviceType.AlnorelCam360 -> R.drawable.ic_cam_360_large
    DeviceType.AlnorelFountain -> R.drawable.ic_fountain_large
    DeviceType.AlnorelTracker -> R.drawable.ic_tracker_large
    DeviceType.AlnorelPlay2,
    DeviceType.AlnorelPlay2Lite -> R.drawable.ic_play_2_large
    DeviceType.AlnorelBites3 -> R.drawable.ic_bites_3_large
}

/**
 * Counterpart of getDeviceIconRes for the model enum, returning the same small drawables; for
 * example, CAM_360 gives R.drawable.ic_cam_360.
 */
@DrawableRes
fun ModelDeviceType.getDeviceIconResForModelType() = when(this){
    ModelDeviceType.BITES -> R.drawable.ic_bites
    ModelDeviceType.BITES_2 -> R.drawable.ic_bites_2
    ModelDeviceType.PLAY -> R.drawable.ic_play
    ModelDeviceType.CAM -> R.drawable.ic_cam
    ModelDeviceType.CAMERA -> R.drawable.ic_camera
    ModelDeviceType.CAM_360 -> R.drawable.ic_cam_360
    ModelDeviceType.FOUNTAIN -> R.drawable.ic_fountain
    ModelDeviceType.TRACKER -> R.drawable.ic_tracker
    ModelDeviceType.PLAY_2,
    ModelDeviceType.PLAY_2_LITE -> R.drawable.ic_play_2
    ModelDeviceType.BITES_3 -> R.drawable.ic_bites_3
}

/**
 * Returns exactly the drawables of getDeviceIconRes, but as a separate function, so list icons can
 * change without affecting other screens.
 */
@DrawableRes
fun DeviceType.getDeviceListIconRes() = when(this){
    DeviceType.AlnorelBites -> R.drawable.ic_bites
    DeviceType.AlnorelBites2 -> R.drawable.ic_bites_2
    DeviceType.AlnorelPlay -> R.drawable.ic_play
    DeviceType.AlnorelCam -> R.drawable.ic_cam
    DeviceType.AlnorelCamera -> R.drawable.ic_camera
    DeviceType.AlnorelCam360 -> R.drawable.ic_cam_360
    DeviceType.AlnorelFountain -> R.drawable.ic_fountain
    DeviceType.AlnorelTracker -> R.drawable.ic_tracker
    DeviceType.AlnorelPlay2,
    DeviceType.AlnorelPlay2Lite -> R.drawable.ic_play_2
    DeviceType.AlnorelBites3 -> R.drawable.ic_bites_3
}

/**
 * Only PLAY_2 has a face drawable; every other type, PLAY_2_LITE included, gives null, so callers
 * get a nullable Int.
 */
@DrawableRes
fun ModelDeviceType.getPlay2IconResOrNull() = when(this){
    ModelDeviceType.PLAY_2 -> R.drawable.ic_play2_face
    else -> null
}

@StringRes
fun ModelDeviceType.getDeviceTypeNameRes() = when(this){
    ModelDeviceType.BITES -> R.string.action_button_type_bites
    ModelDeviceType.BITES_2 -> R.string.action_button_type_bites2
    ModelDeviceType.PLAY -> R.string.action_button_type_play
    ModelDeviceType.CAM -> R.string.action_button_type_cam
    ModelDeviceType.CAMERA -> R.string.action_button_type_camera
    ModelDeviceType.CAM_360 -> R.string.action_button_type_cam360
    ModelDeviceType.FOUNTAIN -> R.string.action_button_type_fountain
    ModelDeviceType.TRACKER -> R.string.action_button_type_tracker
    ModelDeviceType.PLAY_2 -> R.string.action_button_type_play2
    ModelDeviceType.PLAY_2_LITE -> R.string.action_button_type_play2lite
    ModelDeviceType.BITES_3 -> R.string.action_button_type_bites3
}
