/*
 * One-time navigation effects that choose between the map screen and the permissions screen.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect {
    object ShowGeofenceScreen : Effect()
    object ShowPermissionsScreen : Effect()
}
