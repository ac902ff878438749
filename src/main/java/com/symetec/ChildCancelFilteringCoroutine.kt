package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Children's cancellations pass through, except IgnoredCancellationException, which this coroutine
 * absorbs.
 */
private class ChildCancelFilteringCoroutine<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ResumableCoroutine<T>(context, uCont) {
    // A child failing with IgnoredCancellationException does not cancel this coroutine.
    override fun onCancellationRequested(cause: Throwable): Boolean =
        when (cause) {
            is IgnoredCancellationException -> true // Ignore
            else -> cancelWithCause(cause)
        }
}
