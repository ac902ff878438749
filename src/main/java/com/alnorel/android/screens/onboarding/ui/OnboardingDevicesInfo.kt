/*
 * Parcelable record, so it can travel in a Bundle, of the last set-up devices: one required
 * DeviceInfoShort entry and four optional ones.
 */
package com.alnorel.android.screens.onboarding.ui

import android.os.Parcelable

import com.alnorel.android.model.DeviceInfoShort

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingDevicesInfo(
    val lastSetupDeviceInfo: DeviceInfoShort,
    val lastSetupCameraInfo: DeviceInfoShort?,
    val lastSetupTrackerInfo: DeviceInfoShort?,
    val lastSetupLaserCamInfo: DeviceInfoShort?,
    val lastSetupTreatsCamInfo: DeviceInfoShort?
) : Parcelable
