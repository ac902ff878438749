/*
 * Defines what the wi-fi networks screen exchanges with its view model: events in, a state that is
 * Initial until a Loaded list arrives, and effects out for a chosen zone or an error.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

sealed interface WifiNetworksEvent : BaseViewModel.UiEvent {
    data class LoadNetworks(val waitForDeviceConnection: Boolean) : WifiNetworksEvent

    data class SelectNetwork(val ssid: String) : WifiNetworksEvent

    data object ConfirmSelection : WifiNetworksEvent

    /**
     * Carries the same flag as LoadNetworks, so a retry can again choose whether to wait for the
     * device connection.
     */
    data class Retry(val waitForDeviceConnection: Boolean) : WifiNetworksEvent
}

sealed interface WifiNetworksUiState : BaseViewModel.UiState {
    data object Initial : WifiNetworksUiState

    data class Loaded(
        val networks: List<NetworkItem>,
        val isLoading: Boolean,
    ) : WifiNetworksUiState {
        data class NetworkItem(
            val ssid: String,
            val signalLevel: SignalLevel,
            val isSelected: Boolean,
        ) {
            enum class SignalLevel { HIGH, MEDIUM, LOW }
        }
    }
}

sealed interface WifiNetworksEffect : BaseViewModel.UiEffect {
    data class Selected(val zone: WifiZoneItem) : WifiNetworksEffect

    /** retryEvent is sent again when the user retries. */
    data class Error(val error: DomainErrors.DomainError, val retryEvent: WifiNetworksEvent) : WifiNetworksEffect
}
