/*
 * Preview states a device card can show, derived from the cube status in toPreviewStatus.
 */
package com.alnorel.android.screens.profile.ui

enum class DeviceUiPreviewStatus {
    ONLINE,
    OFFLINE,
    BUSY,
    LOCKED,
    FIRMWARE_UPDATE_IN_PROGRESS,
    PRIVACY_MODE,
    UNKNOWN
}
