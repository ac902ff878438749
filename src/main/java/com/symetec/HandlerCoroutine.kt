package com.symetec

import kotlin.coroutines.CoroutineContext

private open class HandlerCoroutine(
    parentContext: CoroutineContext,
    active: Boolean
) : JobBase<Unit>(parentContext, initParentJob = true, active) {
    /**
     * Each failure goes to handleCoroutineException with this context and counts as handled.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
