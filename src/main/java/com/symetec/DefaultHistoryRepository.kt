/*
 * Fetches a tracker's route points from the tracker API, by time window or by walk, and returns
 * them as RoutePoint lists. Each request runs on the IO dispatcher inside safeApiCall; the mapping
 * of points runs after withContext returns, on the caller's dispatcher, and a failed Result passes
 * through map untouched.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.TrackerService
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** [HistoryRepository] over the tracker API's location history. */
class DefaultHistoryRepository(
    private val trackerService: TrackerService,
) : HistoryRepository {

    override suspend fun getLocations(
        sourceId: String,
        from: LocalDateTime,
        to: LocalDateTime,
    ): Result<List<RoutePoint>> = withContext(Dispatchers.IO) {
        safeApiCall { trackerService.getLocationHistory(sourceId, from.toUnixSeconds(), to.toUnixSeconds()) }
    }.map { points -> points.map { it.toLocation() } }

    override suspend fun fetchWalks(imei: String, walkId: Int): Result<List<RoutePoint>> =
        withContext(Dispatchers.IO) {
            safeApiCall { trackerService.getLocationHistoryByWalkId(imei, walkId) }
        }.map { points -> points.map { it.toLocation() } }

    /**
     * The time is read in the phone's current zone: at UTC+2 this gives 7200 fewer seconds than
     * reading the same wall-clock time as UTC.
     */
    private fun LocalDateTime.toUnixSeconds(): Long = atZone(ZoneId.systemDefault()).toEpochSecond()
}
