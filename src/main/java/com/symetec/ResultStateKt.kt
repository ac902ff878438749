package com.symetec

import kotlin.coroutines.Continuation

internal fun <T> Result<T>.captureFailure(): Any? =
    fold({ it }, { ResultFailure(it) })

internal fun <T> Result<T>.captureFailureFrom(caller: CancellableContinuation<*>): Any? =
    fold({ it }, { ResultFailure(it) })

/**
 * Inverse of captureFailure: a ResultFailure becomes a failure, anything else an unchecked success
 * value.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> restoreFromState(state: Any?, uCont: Continuation<T>): Result<T> =
    when (state) {
        is ResultFailure -> Result.failure(state.exception)
        else -> Result.success(state as T)
    }
