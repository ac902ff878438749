package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

/**
 * Children's cancellations pass through, except ChildCancelledException, which this coroutine
 * absorbs.
 */
private class ChildCancelFilteringCoroutine<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ResumableCoroutine<T>(context, uCont) {
    // A child failing with ChildCancelledException does not cancel this coroutine.
    override fun childCancelled(cause: Throwable): Boolean =
        when (cause) {
            is ChildCancelledException -> true // Ignore
            else -> cancelImpl(cause)
        }
}
