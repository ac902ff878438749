/*
 * Draws virtual fences on a Google map as filled circles, colored by fence type. initialize must
 * run first: it stores the map and resolves the colors and the stroke width, which would otherwise
 * stay at 0. Each update removes the previous circles and adds a fresh set, and circles keeps the
 * last set for the next removal.
 */
package com.symetec

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.CircleOptions
import com.symetec.VirtualFence.FenceType.NO_GO_ZONE
import com.symetec.VirtualFence.FenceType.SAFE_ZONE
import com.alnorel.android.R.color as Colors
import com.alnorel.android.R.dimen as Dimens
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle

class VirtualFenceRenderer {

    private var initialized = false
    private lateinit var googleMap: GoogleMap

    /**
     * Stays null until the first non-null update, and after that holds the circles last added to
     * the map.
     */
    private var circles: List<Circle>? = null

    private var safeZoneFillColor: Int = 0
    private var safeZoneStrokeColor: Int = 0
    private var noGoFillColor: Int = 0
    private var noGoStrokeColor: Int = 0
    private var strokeWidth: Float = 0f

    fun initialize(context: Context, googleMap: GoogleMap) {
        this.googleMap = googleMap
        safeZoneFillColor = ContextCompat.getColor(context, Colors.safe_zone_fill)
        safeZoneStrokeColor = ContextCompat.getColor(context, Colors.safe_zone_stroke)
        noGoFillColor = ContextCompat.getColor(context, Colors.no_go_zone_fill)
        noGoStrokeColor = ContextCompat.getColor(context, Colors.no_go_zone_stroke)
        // getDimension returns the resource converted to pixels, which is what strokeWidth
        // expects.
        strokeWidth = context.resources.getDimension(Dimens.fence_stroke_width)
        initialized = true
    }

    fun updateVirtualFences(virtualFences: List<VirtualFence>?) {
        // Drop the circles drawn for the previous set of fences
        circles?.forEach(Circle::remove)

        // A null list leaves the map without fences, and an empty list leaves circles empty.
        if (virtualFences == null) return
        val circleOptions = virtualFences.map { vf ->
            CircleOptions()
                .center(vf.getLocation())
                .radius(vf.getRadius())
                .fillColor(
                    when (vf.getType()) {
                        SAFE_ZONE -> safeZoneFillColor
                        NO_GO_ZONE -> noGoFillColor
                    },
                )
                .strokeColor(
                    when (vf.getType()) {
                        SAFE_ZONE -> safeZoneStrokeColor
                        NO_GO_ZONE -> noGoStrokeColor
                    },
                )
                .strokeWidth(strokeWidth)
                .clickable(false)
        }

        // The bound reference reads googleMap right away, so this throws if initialize has not
        // run, even for an empty list.
        circles = circleOptions.map(googleMap::addCircle)
    }
}
