/*
 * Implements FountainRepository on top of FountainApi: each method sends one API call inside
 * CoroutineRetry.retry, or SuspendRunner.run for deletion, and turns the returned DTO into a
 * domain value with FountainMapper. The wrapped result is a Result, and map only transforms a
 * success, so a failed call passes through unchanged without reaching the mapper.
 */
package com.symetec

import com.alnorel.fountain.data.FountainApi
import java.time.ZonedDateTime

class FountainRepository2(
    private val fountainApi: FountainApi,
    private val fountainMapper: FountainMapper
) : FountainRepository {

    override suspend fun getFountain(deviceId: Long): Result<FountainState> =
        CoroutineRetry.retry {
            fountainApi.getFountainById(deviceId)
        }.map { dto -> fountainMapper.toFountainState(deviceId, dto) }

    /**
     * Start and end updates use the same endpoint and differ only in which named argument of
     * FountainUpdateRequest carries the time.
     */
    override suspend fun updateFountainStart(
        fountainId: Long,
        time: ZonedDateTime
    ): Result<FountainState> =
        CoroutineRetry.retry {
            fountainApi.updateFountainById(
                fountainId,
                FountainUpdateRequest(time = time)
            )
        }.map { dto -> fountainMapper.toFountainState(fountainId, dto) }

    override suspend fun updateFountainEnd(
        fountainId: Long,
        time: ZonedDateTime
    ): Result<FountainState> =
        CoroutineRetry.retry {
            fountainApi.updateFountainById(
                fountainId,
                FountainUpdateRequest(endTime = time)
            )
        }.map { dto -> fountainMapper.toFountainState(fountainId, dto) }

    override suspend fun deleteFountain(fountainId: Long): Result<Unit> =
        SuspendRunner.run {
            fountainApi.deleteFountainById(fountainId)
        }

    /**
     * Returns just the name field of the response DTO instead of a mapped state.
     */
    override suspend fun renameFountain(fountainId: Long, name: String): Result<String> =
        CoroutineRetry.retry {
            fountainApi.updateFountainById(
                fountainId,
                FountainUpdateRequest(name = name)
            )
        }.map { dto -> dto.name }

    override suspend fun registerFountain(): Result<FountainDetails> =
        CoroutineRetry.retry {
            fountainApi.registerFountain()
        }.map { dto -> fountainMapper.toFountainDetails(dto) }
}
