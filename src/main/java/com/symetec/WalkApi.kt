/*
 * Suspending walk calls that each take an imei and wrap their outcome in a Result; getWalks
 * fetches pages of size 10 unless told otherwise.
 */
package com.symetec

interface WalkApi {
    suspend fun getWalks(imei: String, page: Int, size: Int = 10): Result<ActivityPage<Walk>>
    suspend fun finishWalk(imei: String, walkId: Int): Result<Unit>
    suspend fun postLocation(imei: String, location: LocationRecord): Result<WalkModeStatus>
    suspend fun updateWalkLocation(imei: String, walkId: Int, location: LocationRecord): Result<Unit>
}
