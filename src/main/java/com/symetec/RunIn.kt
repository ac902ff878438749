package com.symetec

import kotlinx.coroutines.CancellationException

/**
 * Runs [block] and wraps its value or its error in a [Result]. Cancellation is not wrapped: it is
 * rethrown so that the calling coroutine still stops.
 */
suspend fun <T> runIn(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Result.failure(t)
    }
