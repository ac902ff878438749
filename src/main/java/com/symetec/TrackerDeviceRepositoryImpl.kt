/*
 * Serves tracker device info from a local cache held by the DAO, and refreshes that cache from the
 * remote tracker service. The get and observe methods only read the DAO. The update methods fetch
 * over the network with retries, upsert successful results into the DAO, log any failure and
 * return the mapped Result. A cached entry counts as missing once isValid rejects it for the given
 * maximum age.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.TrackerService
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

internal class TrackerDeviceRepositoryImpl(
    private val trackerService: TrackerService,
    private val trackerDeviceInfoDao: TrackerDeviceInfoDao
) : TrackerDeviceRepository {
    override suspend fun getTrackerDeviceInfo(alnorelId: Long, cacheMaxAge: Duration): TrackerDeviceInfo? {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "getTrackerDeviceInfoByExamplecamId: $alnorelId, $cacheMaxAge" }

        // A cached entry that fails isValid(cacheMaxAge) becomes null, so a stale hit returns null
        // just like a miss; this method never falls back to the network.
        val cachedDevice = trackerDeviceInfoDao.findByAlnorelId(alnorelId)
            ?.takeIf { it.isValid(cacheMaxAge) }

        return cachedDevice?.deviceInfo?.toDeviceModel()
    }

    override suspend fun getTrackerDeviceInfos(alnorelIds: List<Long>, cacheMaxAge: Duration): List<TrackerDeviceInfo> {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "getTrackerDeviceInfoByExamplecamIds: $alnorelIds, $cacheMaxAge" }

        val cachedDevices = trackerDeviceInfoDao.findByAlnorelIds(alnorelIds)

        // Entries that fail isValid(cacheMaxAge) are dropped, so the result can be shorter than
        // alnorelIds.
        return cachedDevices
            .filter { it.isValid(cacheMaxAge) }
            .map { it.deviceInfo.toDeviceModel() }
    }

    override fun observeTrackerDeviceInfos(alnorelIds: List<Long>): Flow<List<TrackerDeviceInfo>> {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "observeTrackerDeviceByExamplecamIds: $alnorelIds" }

        // Unlike the get methods, no age check is applied here, so stale entries are emitted as
        // well.
        return trackerDeviceInfoDao.observeByAlnorelIds(alnorelIds).map { list -> list.map { it.deviceInfo.toDeviceModel() } }
    }

    override suspend fun updateTrackerDeviceInfos(alnorelIds: List<Long>): Result<List<TrackerDeviceInfo>> {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "fetchTrackerDeviceInfoByExamplecamIds: $alnorelIds" }

        // The network call and the DAO write both run on ServiceDefaults.ioContext, so callers can
        // invoke this from any dispatcher.
        return withContext(ServiceDefaults.ioContext) {
            val networkResult = CoroutineRetry.retry {
                // All ids go out in one request as a comma-joined string; for example, [1, 2, 3]
                // becomes "1,2,3".
                trackerService.getInfoByAlnorelIds(alnorelIds.joinToString(","))
            }

            // The cache is written only on success, so a failed fetch leaves the existing entries
            // untouched.
            networkResult.onSuccess { list ->
                val deviceInfos = list.map { it.toEntity() }
                trackerDeviceInfoDao.upsertAll(deviceInfos)
            }
            networkResult.onSuccess {
                PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "updateTrackerDeviceInfos: $alnorelIds" }
            }

            // A failure is logged here and still handed back to the caller as the failed Result.
            networkResult.exceptionOrNull()?.let { exception ->
                PlottLogger.errorLazy("DefaultTrackerDeviceRepository", exception) { "Cannot get device info by examplecam ids!" }
            }

            // The returned models are built from the network response, not read back from the DAO.
            return@withContext networkResult.map { list -> list.map { it.toDeviceModel() } }
        }
    }

    override suspend fun updateTrackerDeviceInfo(alnorelId: Long): Result<TrackerDeviceInfo> {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "fetchTrackerDeviceInfoByExamplecamId: $alnorelId" }

        return withContext(ServiceDefaults.ioContext) {
            val networkResult = CoroutineRetry.retry {
                trackerService.getInfoByAlnorelId(alnorelId)
            }

            // As in the list version, only a successful fetch overwrites the cached entry.
            networkResult.onSuccess { result ->
                trackerDeviceInfoDao.upsert(result.toEntity())
            }
            networkResult.onSuccess {
                PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "updateTrackerDeviceInfo: $alnorelId" }
            }

            networkResult.exceptionOrNull()?.let { exception ->
                PlottLogger.errorLazy("DefaultTrackerDeviceRepository", exception) { "Cannot get device info by examplecam id!" }
            }

            return@withContext networkResult.map { result -> result.toDeviceModel() }
        }
    }

    override fun observeTrackerDeviceInfo(alnorelId: Long): Flow<TrackerDeviceInfo> {
        PlottLogger.debugLazy("DefaultTrackerDeviceRepository") { "observeTrackerDeviceByExamplecamId: $alnorelId" }

        // mapNotNull drops emissions where the row is absent, so the flow stays silent until an
        // entry for alnorelId exists; no cache age check is applied.
        return trackerDeviceInfoDao.loadByAlnorelId(alnorelId).mapNotNull { it?.deviceInfo?.toDeviceModel() }
    }
}
