/*
 * Holds the history screen's UI state: the list of parsed locations shown on screen and the set of
 * location types currently selected for filtering.
 */
package com.alnorel.tracker.settings.devsettings.history

import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.mvvm.BaseViewModel
import java.time.ZonedDateTime

data class HistoryState(
        val locations: List<Location2>,
        val locationTypes: Set<Location2.LocationType>
): BaseViewModel.UiState {
    /**
     * Prints as "State(...)" rather than the data class default "HistoryState(...)".
     */
    override fun toString() = "State(locations=$locations, locationTypes=$locationTypes)"

    data class Location2(
            val time: ZonedDateTime,
            val accuracy: Int,
            val location: LatLng,
            val type: LocationType,
            val walkId: Int?,
    ) {
        /**
         * Prints as "Location(...)" rather than the data class default "Location2(...)".
         */
        override fun toString() =
                "Location(time=$time, accuracy=$accuracy, location=$location, type=$type, walkId=$walkId)"

        /**
         * The parser only assigns GPS, WIFI or PHONE as a type. REGULAR and WALK are only used as
         * filter flags, matched against whether walkId is null.
         */
        enum class LocationType {
            REGULAR,
            WALK,
            GPS,
            WIFI,
            PHONE,
        }
    }
}
