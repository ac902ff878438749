/*
 * Decides whether a new location record differs enough from the previous one to upload, passing
 * when any one of three thresholds is met: spherical distance, accuracy improvement or signal
 * strength change.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs
import com.google.maps.android.SphericalUtil

class LocationUploadRules constructor(
    private val minDistanceChange: Double = 10.0,
    private val minAccuracyImprovement: Float = 10F,
    private val minRssiChange: Int = 10,
) {
    fun shouldUpload(previousLocation: LocationRecord, newLocation: LocationRecord): Boolean {
        val distanceChange = SphericalUtil.computeDistanceBetween(
            LatLng(previousLocation.latitude, previousLocation.longitude),
            LatLng(newLocation.latitude, newLocation.longitude)
        )
        val applyDistanceRule = distanceChange >= minDistanceChange

        // Positive when the new accuracy value is smaller, e.g. 25 before and 12 now gives 13,
        // which passes the default of 10.
        val accuracyImprovement = previousLocation.accuracy - newLocation.accuracy
        val applyAccuracyImprovementRule = accuracyImprovement >= minAccuracyImprovement

        val rssiChange = previousLocation.rssi - newLocation.rssi
        // Direction does not matter: rssi going from -70 to -82 gives 12 and from -82 to -70 gives
        // -12, and both pass the default of 10.
        val applyRssiRule = abs(rssiChange) >= minRssiChange

        PlottLogger.debug("LocationUploadRulesUseCase", message = "Location upload rules result: applyDistanceRule=$applyDistanceRule($distanceChange), applyAccuracyImprovementRule=$applyAccuracyImprovementRule($accuracyImprovement), applyRssiRule=$applyRssiRule($rssiChange)")
        return applyDistanceRule || applyAccuracyImprovementRule || applyRssiRule
    }
}
