/*
 * Holds the value of a motion zone; the defaults give an unnamed, enabled zone with no vertices.
 */
package com.alnorel.android.play.fragments.motionzone

data class MotionZone(
    val name: String = "",
    val enabled: Boolean = true,
    val vertices: List<List<Float>> = listOf()
)
