/*
 * Serves walk-mode operations for a device identified by imei, wrapping each WalkModeService call
 * in safeApiCall inside withContext(Dispatchers.IO). Each returned Result is then transformed
 * outside that block, so mapping and logging run on the caller's dispatcher. Both location methods
 * send the record as a WalkRequest frame state and read id and startDateTime from the response.
 * Failures are logged under the class tag with the companion's fixed messages.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.WalkModeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default implementation of [WalkApi].
 *
 * Calls [WalkModeService] on the IO dispatcher and maps its responses to domain models.
 */
class DefaultWalkModeRepository(
    private val walkModeService: WalkModeService,
) : WalkApi {

    /**
     * Page metadata is copied through unchanged and each item is converted with toWalk; a failed
     * call skips the map and keeps its failure.
     */
    override suspend fun getWalks(
        imei: String,
        page: Int,
        pageSize: Int,
    ): Result<ActivityPage<Walk>> = withContext(Dispatchers.IO) {
        safeApiCall { walkModeService.getWalks(imei, page, pageSize) }
    }.map { pageResponse ->
        ActivityPage(
            items = pageResponse.items.map { it.toWalk() },
            pageSize = pageResponse.pageSize,
            pageIndex = pageResponse.pageIndex,
            totalItems = pageResponse.totalItems,
        )
    }

    /**
     * Sends a delete request for walkId and drops the response body, so callers see only success
     * or the wrapped failure.
     */
    override suspend fun finishWalk(
        imei: String,
        walkId: Int,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        safeApiCall { walkModeService.deleteWalk(imei, walkId) }
    }.toUnitResult()

    override suspend fun postLocation(
        imei: String,
        location: LocationRecord,
    ): Result<WalkModeStatus> {
        // Logged before the request is sent, so this entry appears even when the call later fails.
        PlottLogger.debugLazy("DefaultWalkModeRepository") { startWalkMessage(imei) }
        return withContext(Dispatchers.IO) {
            safeApiCall {
                walkModeService.startWalk(
                    imei,
                    WalkRequest(frameState = location.toFrameState()),
                )
            }
        }.mapCatching { response ->
            val id = response.id
            // mapCatching turns a null startDateTime into a failed Result, which the onFailure below
            // logs.
            val startedAt = requireNotNull(response.startDateTime)
            WalkModeStatus(
                id = id,
                startTime = startedAt,
            )
        }.onFailure {
            // Because this follows mapCatching, it logs both failures from safeApiCall and the
            // failure raised by requireNotNull.
            PlottLogger.errorLazy("DefaultWalkModeRepository", it) { START_WALK_FAILURE }
        }
    }

    override suspend fun updateWalkLocation(
        imei: String,
        walkId: Int,
        location: LocationRecord,
    ): Result<Unit> {
        PlottLogger.debugLazy("DefaultWalkModeRepository") { stopWalkMessage(imei, walkId) }
        return withContext(Dispatchers.IO) {
            safeApiCall {
                walkModeService.endWalk(
                    imei,
                    walkId,
                    WalkRequest(frameState = location.toFrameState()),
                )
            }
        }.onFailure {
            // Placed before mapCatching, so it logs only failures of the endWalk call, not a
            // missing startDateTime.
            PlottLogger.errorLazy("DefaultWalkModeRepository", it) { STOP_WALK_FAILURE }
        }.mapCatching { response ->
            val id = response.id
            // The status is built and then dropped by toUnit; a response without startDateTime
            // yields a failed Result.
            val startedAt = requireNotNull(response.startDateTime)
            WalkModeStatus(
                id = id,
                startTime = startedAt,
            )
        }.toUnitResult()
    }

    private fun startWalkMessage(imei: String): String = "startWalk(imei=$imei)"

    private fun stopWalkMessage(
        imei: String,
        walkId: Int,
    ): String = "stopWalk(imei=$imei, walkId=$walkId)"

    /**
     * Holds the messages used by the failure logs of postLocation and updateWalkLocation.
     */
    private companion object {
        const val START_WALK_FAILURE = "Cannot start a walk!"

        const val STOP_WALK_FAILURE = "Cannot stop a walk!"
    }
}
