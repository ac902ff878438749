package com.symetec

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for code that suspends: a failure becomes [Result.failure], but a cancellation is
 * rethrown so that the cancelled coroutine still stops.
 */
inline fun <R> suspendRunCatching(block: () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
