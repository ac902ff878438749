/*
 * Holds the mask's size, the vertex inset from its edges, and whether it still has the default
 * shape.
 */
package com.alnorel.android.play.fragments.motionzone

data class MotionZoneDimensions(
    val width: Float,
    val height: Float,
    val offset: Float,
    val isDefaultShape: Boolean
)
