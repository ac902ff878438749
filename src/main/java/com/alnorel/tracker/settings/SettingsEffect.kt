/*
 * Lists the one-off effects the settings view model sends to the screen: a load error with a retry
 * event to resend, opening a chosen setting with pet details, closing the flow, and a
 * connected-device-required error.
 */
package com.alnorel.tracker.settings

import com.symetec.DomainErrors
import com.symetec.MeasurementUnit
import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsEffect : BaseViewModel.UiEffect {
    data class ShowErrorOnLoadSettings(
        val exception: DomainErrors.DomainError,
        val retryEvent: SettingsEvent
    ) : SettingsEffect

    data class OpenSettings(
        val type: SettingsState.LoadedSettings.SettingItem.SettingType,
        val petName: String,
        val petAvatar: String?,
        val measurementUnit: MeasurementUnit
    ) : SettingsEffect

    data object CloseFlow : SettingsEffect

    data object ShowErrorOnConnectedDeviceRequired : SettingsEffect
}
