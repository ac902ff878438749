/*
 * Job handler that resumes a waiting continuation with Unit when the job completes.
 */
package com.symetec

import kotlin.coroutines.Continuation
import kotlinx.coroutines.JobNode

private class ResumeUnitHandler(
    private val continuation: Continuation<Unit>,
) : JobNode() {
    /**
     * False means it fires on completion, not when cancelling starts.
     */
    override val onCancelling: Boolean get() = false

    /**
     * The cause is ignored, so failure still resumes normally.
     */
    override fun invoke(cause: Throwable?) {
        @Suppress("USELESS_CAST")
        continuation.resumeWith(Result.success(Unit as Unit))
    }
}
