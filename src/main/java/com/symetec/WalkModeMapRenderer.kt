/*
 * Draws a walk route on a Google Map as two stacked polylines: a wider outline and a thinner line
 * above it. initialize must be called first to supply the map and resolve widths and colors from
 * resources. After that, each drawRoute call reuses the existing polylines and replaces their
 * points, and a null route removes both.
 */
package com.symetec

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline

class WalkModeMapRenderer {
    /**
     * Stays null until initialize runs. Until then, drawRoute only logs.
     */
    private var googleMap: GoogleMap? = null

    private var outlineWidth: Float = 0f
    private var lineWidth: Float = 0f

    private var outlineColor: Int = 0
    private var lineColor: Int = 0

    private var outlinePolyline: Polyline? = null
    private var linePolyline: Polyline? = null

    /**
     * Built only inside infoLazy's lambda, so the string is created only when the message is
     * actually logged.
     */
    private fun notInitializedMessage(): String = "WalkModeMapRenderer is not initialized!"

    /**
     * Nulling the references after removal makes the next non-null route create fresh polylines.
     */
    private fun clearPolylines() {
        outlinePolyline?.remove()
        linePolyline?.remove()
        outlinePolyline = null
        linePolyline = null
    }

    /**
     * An empty list still keeps, or creates, polylines with no points. Only null removes them.
     */
    fun drawRoute(route: List<LatLng>?) {
        val googleMap = googleMap ?: run {
            PlottLogger.instance.infoLazy("WalkModeMapRenderer") { notInitializedMessage() }
            return
        }

        when (route) {
            null -> clearPolylines()
            else -> {
                // Style options apply only when the polyline is created. After that, only points
                // are updated, so re-running initialize does not restyle existing polylines.
                linePolyline = (linePolyline ?: googleMap.addPolyline(PolylineOptions().apply {
                    addAll(route)
                    jointType(2)
                    width(lineWidth)
                    color(lineColor)
                    // zIndex 1 keeps the line above the outline, which uses the default z-index of
                    // 0.
                    zIndex(1f)
                    startCap(RoundCap())
                    endCap(RoundCap())
                    clickable(false)
                    geodesic(false)
                })).apply { points = route }

                outlinePolyline = (outlinePolyline ?: googleMap.addPolyline(PolylineOptions().apply {
                    addAll(route)
                    jointType(2)
                    width(outlineWidth)
                    color(outlineColor)
                    startCap(RoundCap())
                    endCap(RoundCap())
                    clickable(false)
                    geodesic(false)
                })).apply { points = route }
            }
        }
    }

    /**
     * Reassigns the map without removing polylines already drawn on a previous map.
     */
    fun initialize(context: Context, googleMap: GoogleMap) {
        this.googleMap = googleMap

        outlineWidth = context.resources.getDimension(R.dimen.walk_mode_outline_width)
        lineWidth = context.resources.getDimension(R.dimen.walk_mode_line_width)

        outlineColor = ContextCompat.getColor(context, R.color.walk_mode_outline)
        lineColor = ContextCompat.getColor(context, R.color.walk_mode_line)
    }
}
