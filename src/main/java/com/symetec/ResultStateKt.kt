package com.symetec

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletedExceptionally

internal fun <T> Result<T>.captureFailure(): Any? =
    fold({ it }, { CompletedExceptionally(it) })

internal fun <T> Result<T>.captureFailureFrom(caller: CancellableContinuation<*>): Any? =
    fold({ it }, { CompletedExceptionally(it) })

/**
 * Inverse of captureFailure: a CompletedExceptionally becomes a failure, anything else an unchecked success
 * value.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> restoreFromState(state: Any?, uCont: Continuation<T>): Result<T> =
    when (state) {
        is CompletedExceptionally -> Result.failure(state.cause)
        else -> Result.success(state as T)
    }
