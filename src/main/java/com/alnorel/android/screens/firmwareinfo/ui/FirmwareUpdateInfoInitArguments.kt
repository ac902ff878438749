/*
 * Launch values supplied to the Dagger component for the view model; deviceType and createdAt may
 * be null.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import com.alnorel.android.screens.newsetup.DeviceType
import java.time.ZonedDateTime

data class FirmwareUpdateInfoInitArguments(
    val cubeId: Long,
    val softVersion: String,
    val deviceType: DeviceType?,
    val createdAt: ZonedDateTime?,
)
