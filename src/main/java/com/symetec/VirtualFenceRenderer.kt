package com.symetec

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.CircleOptions
import com.symetec.VirtualFence.Type.NO_GO_ZONE
import com.symetec.VirtualFence.Type.SAFE_ZONE
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle

/**
 * initialize must run before any non-null updateVirtualFences call. The bound googleMap::addCircle
 * reads the lateinit map even for an empty list.
 */
internal class VirtualFenceRenderer {

    private var initialized = false
    private lateinit var googleMap: GoogleMap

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
        strokeWidth = context.resources.getDimension(Dimens.fence_stroke_width)
        initialized = true
    }

    fun updateVirtualFences(virtualFences: List<VirtualFence>?) {
        // Drop the circles drawn for the previous set of fences
        circles?.forEach(Circle::remove)

        // A null list only removes the old circles and draws nothing.
        if (virtualFences == null) return
        // The when blocks cover every fence type, so a new type will not compile until it has
        // colours here.
        val circleOptions = virtualFences.map { vf ->
            CircleOptions()
                .center(vf.location)
                .radius(vf.radius)
                .fillColor(
                    when (vf.type) {
                        SAFE_ZONE -> safeZoneStrokeColor
                        NO_GO_ZONE -> noGoStrokeColor
                    },
                )
                .strokeColor(
                    when (vf.type) {
                        SAFE_ZONE -> safeZoneFillColor
                        NO_GO_ZONE -> noGoFillColor
                    },
                )
                .strokeWidth(strokeWidth)
                .clickable(false)
        }

        // Kept so the next update can remove these circles before drawing new ones.
        circles = circleOptions.map(googleMap::addCircle)
    }
}
