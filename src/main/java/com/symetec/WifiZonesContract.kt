/*
 * Defines the messages of the Wi-fi zones list screen. WifiZonesEvent carries user actions into
 * the view model, WifiZoneUiState is the list the screen renders, and WifiZoneEvent holds one-off
 * effects such as opening the zone form or reporting an error.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import com.google.android.gms.maps.model.LatLng

sealed interface WifiZonesEvent : BaseViewModel.UiEvent {
    data class Load(val imei: String) : WifiZonesEvent

    data object Add : WifiZonesEvent

    data class Edit(val index: Int) : WifiZonesEvent
}

sealed interface WifiZoneUiState : BaseViewModel.UiState {
    data object Initial : WifiZoneUiState

    data class Loaded(
        val zones: List<Item>,
        val canAddNewZone: Boolean,
    ) : WifiZoneUiState {
        data class Item(
            val name: String,
            val description: String,
        )
    }
}

sealed interface WifiZoneEvent : BaseViewModel.UiEffect {
    /**
     * Edit carries each stored field of one zone, with its MAC address both as text and as raw
     * bytes.
     */
    data class Edit(
        val id: Long,
        val index: Int,
        val description: String,
        val name: String,
        val location: LatLng,
        val macAddress: String,
        val macAddressData: ByteArray,
    ) : WifiZoneEvent

    data class OpenNew(val index: Int) : WifiZoneEvent

    /** event is sent again when the user retries. */
    data class Error(val error: DomainErrors.DomainError, val event: WifiZonesEvent) : WifiZoneEvent
}
