/*
 * Screen state for the geofence flow; Default is its only value.
 */
package com.alnorel.android.screens.geofence

import com.alnorel.android.mvvm.BaseViewModel

sealed class State : BaseViewModel.UiState {
    object Default : State()
}
