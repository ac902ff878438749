/*
 * Runs suspend blocks at once on the caller's thread, with no dispatcher, and routes what they
 * produce. startCoroutineUndispatched runs the block under the completion's thread context and
 * resumes the completion itself when the block finishes without suspending. The two invoke
 * functions instead pass an immediate result to makeCompletingOnce and turn the resulting state
 * into a return value, COROUTINE_SUSPENDED or a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        val context = continuation.context
        // The context is swapped in before the block runs and restored in finally, so the caller's
        // thread state comes back whether the block returns, suspends or throws.
        val oldValue = updateThreadContext(context, null)
        // See if it just returns or suspends
        try {
            probeCoroutineResumed(continuation)
            startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion instead of the caller, and returning here
        // skips the resume below.
        continuation.resumeWithException(e)
        return
    }
    // A block that suspended resumes the continuation itself later, so only an immediate result is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        continuation.resume(value as T)
    }
}

internal fun <T, R> invokeCoroutineSuspending(
    coroutine: ResumableCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A thrown exception is wrapped as CompletedExceptionally so it passes through
    // makeCompletingOnce like any other result.
    val value = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else coroutine.makeCompletingOnce(value).let {
        // COMPLETING_WAITING_CHILDREN from makeCompletingOnce means the result is not final yet, so the caller is told to
        // suspend.
        if (it === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else if (it is CompletedExceptionally) throw it.cause
        else it.unboxState()
    }
}

internal fun <T, R> invokeCoroutineIgnoringCancel(
    coroutine: ResumableCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val value = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else coroutine.makeCompletingOnce(value).let {
        if (it === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else if (it is CompletedExceptionally) {
            val exception = it.cause
            // ignore the exception if it is the timeout exception of this coroutine
            if (exception is TimeoutCancellationException && exception.coroutine === coroutine) {
                // In that case the block's own outcome is used: a failed block rethrows its own
                // cause, and a returned value is handed back without unboxing.
                if (value is CompletedExceptionally) throw value.cause
                value
            }
            else throw exception
        }
        else it.unboxState()
    }
}
