package com.symetec

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

/**
 * Tracker device info: the get and observe members read the local cache, the update members fetch
 * from the backend and store the result.
 */
interface TrackerDeviceRepository {
    suspend fun getTrackerDeviceInfo(alnorelId: Long, cacheMaxAge: Duration): TrackerDeviceInfo?
    suspend fun getTrackerDeviceInfos(alnorelIds: List<Long>, cacheMaxAge: Duration): List<TrackerDeviceInfo>
    fun observeTrackerDeviceInfos(alnorelIds: List<Long>): Flow<List<TrackerDeviceInfo>>
    suspend fun updateTrackerDeviceInfos(alnorelIds: List<Long>): Result<List<TrackerDeviceInfo>>
    suspend fun updateTrackerDeviceInfo(alnorelId: Long): Result<TrackerDeviceInfo>
    fun observeTrackerDeviceInfo(alnorelId: Long): Flow<TrackerDeviceInfo>
}
