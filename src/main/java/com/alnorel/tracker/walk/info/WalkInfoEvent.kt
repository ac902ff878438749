/*
 * Inputs to the walk info view model: loading or deleting the walk, changing the map type, and
 * picking a route point.
 */
package com.alnorel.tracker.walk.info

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.MapType

sealed interface WalkInfoEvent : BaseViewModel.UiEvent {
    data object LoadWalkHistory : WalkInfoEvent
    data object DeleteWalk : WalkInfoEvent
    data class MapTypeChanged(val mapType: MapType) : WalkInfoEvent
    /**
     * Index is a position in the walk's route points.
     */
    data class SelectedLocationChanged(val index: Int) : WalkInfoEvent
}
