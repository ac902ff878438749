/*
 * A coroutine that starts attached to its parent job and hands any job exception to
 * handleCoroutineException with its own context.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.handleCoroutineException

private open class HandlerCoroutine(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob = true, active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        // Returning true reports the exception as handled.
        return true
    }
}
