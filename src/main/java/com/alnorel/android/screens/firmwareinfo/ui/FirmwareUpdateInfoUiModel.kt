package com.alnorel.android.screens.firmwareinfo.ui

/**
 * What the firmware update info screen shows: the release title with its version, the release
 * notes, and when the update came out, already formatted for display.
 */
data class FirmwareUpdateInfoUiModel(
    val title: String,
    val description: String,
    val createdAt: String,
)
