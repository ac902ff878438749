/*
 * Lists the screen states of device setup, from discovery through binding to a connected device or
 * a failure; only Connected carries data.
 */
package com.alnorel.tracker.setup.locatingdevices

import com.alnorel.android.mvvm.BaseViewModel

sealed interface SetupState : BaseViewModel.UiState {

    data object NoDeviceFound : SetupState

    data object DiscoveringDevice : SetupState

    data object Binding : SetupState

    data class Connected(
        val imei: String,
        val alnorelId: Long,
        val deviceId: String
    ) : SetupState

    data object SetupError : SetupState
}
