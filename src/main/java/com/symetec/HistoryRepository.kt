package com.symetec

/**
 * The tracker's location history: the points of a time window (the history tab) and the points of
 * one walk (walk info).
 */
interface HistoryRepository : LocationHistoryRepository {
    /** The points the tracker [imei] recorded during the walk [walkId], oldest first. */
    suspend fun fetchWalks(imei: String, walkId: Int): Result<List<RoutePoint>>
}
