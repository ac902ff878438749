/*
 * Defines the messages of the zone form screen. ZoneFormEvent lists the user's actions, and
 * ZoneFormState is either the defaults before any content exists or ZoneFormContent, which holds
 * the picked point, its address, the name, the form's mode and where the map camera goes.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import com.google.android.gms.maps.model.LatLng

sealed interface ZoneFormEvent : BaseViewModel.UiEvent {
    data object UseCurrentLocation : ZoneFormEvent

    data class MapMoved(val location: LatLng) : ZoneFormEvent

    data object SaveClicked : ZoneFormEvent

    data object BackPressed : ZoneFormEvent

    data object DeleteClicked : ZoneFormEvent

    data object DiscardClicked : ZoneFormEvent

    data class NameChanged(val name: String) : ZoneFormEvent

    data object CloseClicked : ZoneFormEvent
}

sealed interface ZoneFormState : BaseViewModel.UiState {
    data object ZoneFormStateDefaults : ZoneFormState

    data class ZoneFormContent(
        val location: LatLng?,
        val address: String?,
        val name: String?,
        val mode: ZoneFormMode,
        val mapSelection: MapSelection?,
    ) : ZoneFormState {
        enum class ZoneFormMode { SETUP, CREATE, EDIT }

        /**
         * Where the camera goes: useDefaultZoom zooms in, animate moves it smoothly.
         */
        data class MapSelection(
            val location: LatLng,
            val isNeedMove: Boolean,
            val isFromCurrentLocation: Boolean,
        ) {
            /**
             * These three getters only rename the constructor values for the map side. For
             * example, a selection with isNeedMove true and isFromCurrentLocation true both zooms
             * in and animates.
             */
            val latLng: LatLng get() = location
            val useDefaultZoom: Boolean get() = isNeedMove
            val animate: Boolean get() = isFromCurrentLocation
        }
    }
}
