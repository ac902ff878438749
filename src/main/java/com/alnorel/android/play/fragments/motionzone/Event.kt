/*
 * The closed set of UI events that the motion zone screen sends to its view model. Because the
 * interface is sealed, a when over Event can cover every case without an else branch.
 */
package com.alnorel.android.play.fragments.motionzone

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.navigation.NavigationOrigin

sealed interface Event : BaseViewModel.UiEvent {
    data class GetMotionZone(
        val motionZoneDimensions: MotionZoneDimensions,
        val cameraRotationAngle: Int,
        val navigationOrigin: NavigationOrigin?,
    ) : Event

    data object OnBackClick : Event

    data class ToggleOnOffSwitch(val isEnabled: Boolean) : Event

    data class SetMotionZoneName(val name: String) : Event

    data object ShowMotionZoneSavingConfirmationDialog : Event

    data class SaveMotionZone(
        val vertices: List<List<Float>>,
        val motionZoneDimensions: MotionZoneDimensions,
        val cameraRotationAngle: Int,
    ) : Event

    data class RemoveMotionZone(val motionZoneDimensions: MotionZoneDimensions) : Event

    /**
     * This is a plain class with hand-written equals, hashCode and toString, all of which look
     * only at newVertices. Two updates with equal vertex lists therefore compare equal, as with a
     * data class, but there is no copy or componentN.
     */
    class UpdateMotionZoneVertices(
        val newVertices: List<List<Float>>
    ) : Event {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateMotionZoneVertices) return false

            return newVertices == other.newVertices
        }

        override fun hashCode(): Int {
            return newVertices.hashCode()
        }

        override fun toString(): String {
            return "UpdateMotionZoneVertices(newVertices=$newVertices)"
        }
    }
}
