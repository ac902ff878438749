/*
 * Loads a source's points for a time range and turns them into segments. Consecutive points are
 * grouped by provider; provider groups become one segment each, while null-provider groups are cut
 * at inaccurate points, long gaps or high average speed. A repository failure passes through the
 * Result unchanged.
 */
package com.symetec

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import com.google.maps.android.SphericalUtil

class LocationHistorySegmenter(
    private val historyRepository: LocationHistoryRepository,
) {

    /**
     * Splits points into segments by accuracy, time gaps and average speed.
     */
    private fun splitIntoSegments(
        locations: List<RoutePoint>,
        config: HistorySegmentConfig,
    ): List<LocationSegment> {
        val segments = mutableListOf<LocationSegment>()
        var currentSegmentPoints = mutableListOf<RoutePoint>()
        var totalSegmentDistance = 0.0

        for ((i, location) in locations.withIndex()) {
            if (i == 0) {
                currentSegmentPoints.add(location)
            } else {
                val previousLocation = locations[i - 1]

                val timeDiff = ChronoUnit.SECONDS.between(
                    previousLocation.time,
                    location.time
                )

                // Measured from the segment's first point, so speed is averaged over the whole
                // segment, not the last step.
                val realDuration = ChronoUnit.SECONDS.between(
                    currentSegmentPoints.first().time,
                    location.time
                )

                val distance = SphericalUtil.computeDistanceBetween(
                    previousLocation.latLng, location.latLng
                )

                totalSegmentDistance += distance
                // Distance is in meters and durations in seconds; e.g. with threshold 10, a
                // segment begun 30 s ago that has covered 350 m gives 300 < 350, so it splits.
                val isTooFast = config.speedThreshold * realDuration < totalSegmentDistance

                // An inaccurate point ends the segment before it, and the previous-accuracy check
                // splits again on the next step, leaving it alone in its own segment.
                val newSegmentConditions = listOf(
                    location.accuracy > config.accuracyThreshold,
                    previousLocation.accuracy > config.accuracyThreshold,
                    timeDiff > config.timeThreshold,
                    isTooFast
                )

                // The current point starts the new segment, so the step distance just counted is
                // dropped by the reset.
                if (newSegmentConditions.any { it }) {
                    segments.add(LocationSegment(currentSegmentPoints))
                    currentSegmentPoints = mutableListOf()
                    totalSegmentDistance = 0.0
                }

                currentSegmentPoints.add(location)
            }
        }

        // Non-empty input always leaves at least the first point here; empty input yields an empty
        // list.
        if (currentSegmentPoints.isNotEmpty()) {
            segments.add(LocationSegment(currentSegmentPoints))
        }

        return segments
    }

    suspend fun loadSegments(
        sourceId: String,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        config: HistorySegmentConfig,
    ): Result<List<LocationSegment>> {
        return historyRepository.getLocations(
            sourceId,
            startDate, endDate
        ).map {
            // Group consecutive points that share the same provider
            val groups = mutableListOf<MutableList<RoutePoint>>()
            // Consecutive points with equal provider share a group, e.g. providers A, A, null, A
            // give [A, A], [null], [A].
            val iterator = it.iterator()
            if (iterator.hasNext()) {
                var group = mutableListOf(iterator.next())
                while (iterator.hasNext()) {
                    val point = iterator.next()
                    if (group.last().provider == point.provider) {
                        group.add(point)
                        continue
                    }
                    groups.add(group)
                    group = mutableListOf(point)
                }
                groups.add(group)
            }
            groups
                .filter { it.isNotEmpty() }
                .flatMap { points ->
                    when (points.first().provider) {
                        // Only provider-less groups are split; others stay whole.
                        null -> splitIntoSegments(points, config)
                        else -> listOf(LocationSegment(points))
                    }
                }
        }
    }
}
