/*
 * A UI event that carries the current location and notification permission states to the view
 * model.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {
    data class PermissionsChecked(
        val locationGranted: Boolean,
        val notificationsGranted: Boolean
    ) : Event()
}
