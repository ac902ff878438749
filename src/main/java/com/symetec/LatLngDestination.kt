package com.symetec

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/**
 * The point reached by going distanceInMeters from this point along the bearing, in degrees
 * clockwise from north.
 */
fun LatLng.destination(distanceInMeters: Double, bearing: Double): LatLng =
    SphericalUtil.computeOffset(this, distanceInMeters, bearing)
