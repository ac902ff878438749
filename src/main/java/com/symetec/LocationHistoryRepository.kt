package com.symetec

import java.time.LocalDateTime

/**
 * The location history of a tracker.
 */
interface LocationHistoryRepository {
    /** The points the tracker [sourceId] recorded between [from] and [to], oldest first. */
    suspend fun getLocations(
        sourceId: String,
        from: LocalDateTime,
        to: LocalDateTime,
    ): Result<List<RoutePoint>>
}
