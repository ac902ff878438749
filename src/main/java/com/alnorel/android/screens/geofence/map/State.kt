/*
 * UI states for the map: Default carries no data, while GeofenceData holds an optional location
 * and pin address, the reminders flag, flags for moving and zooming to the location, and an ADD or
 * EDIT mode.
 */
package com.alnorel.android.screens.geofence.map

import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.mvvm.BaseViewModel

sealed class State : BaseViewModel.UiState {

    object Default : State()

    data class GeofenceData(
        val location: LatLng?,
        val pinAddress: String?,
        val areRemindersEnabled: Boolean,
        val moveToLocation: Boolean,
        val zoomToLocation: Boolean,
        val mode: Mode
    ) : State() {
        enum class Mode {
            ADD, EDIT
        }
    }
}
