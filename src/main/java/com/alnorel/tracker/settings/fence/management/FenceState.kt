/*
 * Holds the immutable UI state for creating or editing a virtual fence as a BaseViewModel.UiState.
 * It carries the chosen location, name, radius and type, the other fences to compare against, and
 * the radius limits the screen enforces.
 */
package com.alnorel.tracker.settings.fence.management

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.symetec.VirtualFence
import com.alnorel.android.mvvm.BaseViewModel
import kotlin.random.Random

data class FenceState(
    val isLoading: Boolean,
    val location: LatLng?,
    val name: String?,
    val radius: Double,
    val type: FenceType,
    val mode: Mode,
    val locationCameraUpdate: LocationCameraUpdate?,
    val existingVirtualFences: List<VirtualFence>?,
    val minimalFenceRadius: Double,
    val minimalResizeStepInMeters: Double
) : BaseViewModel.UiState {

    /**
     * Gives the same fields as the generated data-class string, but under the shorter label
     * "State".
     */
    override fun toString(): String {
        return "State(" +
                "isLoading=$isLoading, " +
                "location=$location, " +
                "name=$name, " +
                "radius=$radius, " +
                "type=$type, " +
                "mode=$mode, " +
                "locationCameraUpdate=$locationCameraUpdate, " +
                "existingVirtualFences=$existingVirtualFences, " +
                "minimalFenceRadius=$minimalFenceRadius, " +
                "minimalResizeStepInMeters=$minimalResizeStepInMeters" +
                ")"
    }

    /**
     * The salt defaults to a fresh random number, so two camera requests for the same spot nearly
     * always compare unequal and still count as a new state value.
     */
    data class LocationCameraUpdate(
        val latLng: LatLng,
        val bounds: LatLngBounds?,
        val animate: Boolean,
        val salt: Int = Random.nextInt()
    )

    enum class FenceType {
        SAFE_ZONE,
        NO_GO_ZONE,
    }

    enum class Mode {
        CREATE,
        EDIT
    }
}
