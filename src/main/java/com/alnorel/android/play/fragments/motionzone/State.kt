/*
 * Immutable UI state with two optional MotionZone values and a pan-tilt capability flag, all empty
 * or false by default.
 */
package com.alnorel.android.play.fragments.motionzone

import com.alnorel.android.mvvm.BaseViewModel

data class State(
    val initialMotionZone: MotionZone? = null,
    val motionZone: MotionZone? = null,
    val hasPanTiltCapability: Boolean = false
) : BaseViewModel.UiState
