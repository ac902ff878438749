package com.alnorel.android.play.fragments.motionzone

/**
 * Defaults describe an unnamed, enabled zone with no vertices.
 */
internal data class MotionZone(
    val name: String = "",
    val isEnabled: Boolean = true,
    val vertices: List<List<Float>> = listOf()
)
