/*
 * Maps a CubeModel's status to a preview status, then turns a preview status into a label string,
 * an optional icon and an optional color. toPreviewStatus first maps the raw cube status one to
 * one, then lets firmware update or privacy mode replace the result unless the device is offline.
 * The remaining functions are plain lookups on that result.
 */
package com.alnorel.android.screens.profile.ui

import androidx.compose.ui.graphics.Color
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.DarkGreen
import com.alnorel.android.libstyle.compose.theme.GrayMuted
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus

fun CubeModel.toPreviewStatus() =
    when (cubeStatusType!!) {
        CubeStatusType.ONLINE -> DeviceUiPreviewStatus.ONLINE
        CubeStatusType.OFFLINE -> DeviceUiPreviewStatus.OFFLINE
        CubeStatusType.BUSY -> DeviceUiPreviewStatus.BUSY
        CubeStatusType.LOCKED -> DeviceUiPreviewStatus.LOCKED
        CubeStatusType.UNKNOWN -> DeviceUiPreviewStatus.UNKNOWN
    }.let { status ->
        if (status == DeviceUiPreviewStatus.OFFLINE) return@let status
        when {
            // Firmware update is checked before privacy mode, so an online cube with both set
            // shows FIRMWARE_UPDATE_IN_PROGRESS.
            isUpdatingInProgress -> DeviceUiPreviewStatus.FIRMWARE_UPDATE_IN_PROGRESS
            privacyModeStatus == PrivacyModeStatus.ON -> DeviceUiPreviewStatus.PRIVACY_MODE
            else -> status
        }
    }

fun DeviceUiPreviewStatus.getStatusLabelRes(): Int {
    return when (this) {
        DeviceUiPreviewStatus.ONLINE -> R.string.status_online
        DeviceUiPreviewStatus.OFFLINE -> R.string.status_offline
        DeviceUiPreviewStatus.BUSY -> R.string.status_busy
        DeviceUiPreviewStatus.LOCKED -> R.string.status_locked
        DeviceUiPreviewStatus.UNKNOWN -> R.string.status_unknown
        DeviceUiPreviewStatus.FIRMWARE_UPDATE_IN_PROGRESS -> R.string.general_updating_ellipsis
        DeviceUiPreviewStatus.PRIVACY_MODE -> R.string.status_privacy_mode
    }
}

fun DeviceUiPreviewStatus.getStatusIcon(): Int? {
    return when (this) {
        DeviceUiPreviewStatus.LOCKED -> R.drawable.ic_locked_status
        DeviceUiPreviewStatus.PRIVACY_MODE -> R.drawable.ic_privacy_mode
        else -> null
    }
}

fun DeviceUiPreviewStatus.getStatusColor(): Color? {
    return when (this) {
        DeviceUiPreviewStatus.ONLINE -> DarkGreen
        DeviceUiPreviewStatus.OFFLINE -> GrayMuted
        DeviceUiPreviewStatus.BUSY -> Peach
        else -> null
    }
}

/**
 * These are the statuses for which isActionable returns true, leaving out OFFLINE, PRIVACY_MODE
 * and UNKNOWN.
 */
private val availableStatuses = listOf(
    DeviceUiPreviewStatus.BUSY,
    DeviceUiPreviewStatus.LOCKED,
    DeviceUiPreviewStatus.ONLINE,
    DeviceUiPreviewStatus.FIRMWARE_UPDATE_IN_PROGRESS
)

fun DeviceUiPreviewStatus.isActionable(): Boolean {
    return this in availableStatuses
}
