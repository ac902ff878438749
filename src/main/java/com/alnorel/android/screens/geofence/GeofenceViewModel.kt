/*
 * Routes the permission-check result to navigation: on PermissionsChecked it emits
 * ShowGeofenceScreen when location is granted and ShowPermissionsScreen otherwise, and it never
 * changes away from the Default state.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.mvvm.BaseViewModel

class GeofenceViewModel : BaseViewModel<Event, State, Effect>() {

    override fun initialState(): State = State.Default

    override fun handleEvent(event: Event) {
        return when (event) {
            is Event.PermissionsChecked -> {
                if (event.locationGranted) {
                    emitEffect(Effect.ShowGeofenceScreen)
                } else {
                    emitEffect(Effect.ShowPermissionsScreen)
                }
            }
        }
    }
}
