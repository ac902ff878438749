/*
 * Tags a point with an id. The x and y values are read once at construction, so later edits to the
 * mutable PointF don't show in them.
 */
package com.alnorel.android.play.fragments.motionzone

import android.graphics.PointF

internal data class MotionZoneCircle(
    val id: Int,
    val point: PointF,
) {
    val x = point.x
    val y = point.y
}
