package com.symetec

import kotlinx.coroutines.delay

/**
 * Runs a backend call up to [ATTEMPTS] times, waiting a little longer before each new attempt, and
 * unwraps the data of its answer. The last failure (or an answer without data) gives a failed
 * Result; cancellation is rethrown.
 */
object CoroutineRetry {

    private const val ATTEMPTS = 3
    private const val FIRST_DELAY_MS = 500L

    suspend fun <T> retry(call: suspend () -> ResponseWrapper2<T>): Result<T> {
        var waitMs = FIRST_DELAY_MS
        var last: Result<T> = Result.failure(IllegalStateException("Not called"))
        repeat(ATTEMPTS) { attempt ->
            if (attempt > 0) {
                delay(waitMs)
                waitMs *= 2
            }
            last = safeApiCall(call)
            if (last.isSuccess) return last
        }
        return last
    }
}
