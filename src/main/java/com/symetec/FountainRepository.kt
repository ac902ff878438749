package com.symetec

import java.time.ZonedDateTime

/**
 * The fountains of the user on the backend; every call answers a [Result] instead of throwing.
 */
interface FountainRepository {
    suspend fun getFountain(deviceId: Long): Result<FountainState>

    /** Sets the last fountain maintenance to [time]. */
    suspend fun updateFountainStart(fountainId: Long, time: ZonedDateTime): Result<FountainState>

    /** Sets the last filter replacement to [time]. */
    suspend fun updateFountainEnd(fountainId: Long, time: ZonedDateTime): Result<FountainState>

    suspend fun deleteFountain(fountainId: Long): Result<Unit>

    /** Answers the name the backend stored. */
    suspend fun renameFountain(fountainId: Long, name: String): Result<String>

    suspend fun registerFountain(): Result<FountainDetails>
}
