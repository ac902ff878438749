/*
 * Inputs the geofence map screen sends to its view model. Save carries a PendingIntent, the same
 * type addGeofence requires, and Cancel records whether it came from the confirmation dialog.
 */
package com.alnorel.android.screens.geofence.map

import android.app.PendingIntent
import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {

    data class Cancel(
        val fromConfirmationDialog: Boolean,
    ) : Event()

    data class Save(
        val pendingIntent: PendingIntent,
    ) : Event()

    data class UpdateLocation(
        val location: LatLng,
    ) : Event()

    object ShowMyLocation : Event()

    object Delete : Event()

    data class ToggleReminders(
        val isChecked: Boolean,
    ) : Event()

    data class MapReady(val areNotificationsEnabled: Boolean) : Event()
}
