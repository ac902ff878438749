/*
 * Resumes a suspended continuation with the outcome of the job it is registered on, once that job
 * completes.
 */
package com.symetec

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.unboxState

internal class ResumeOnCompletion<T>(
    private val continuation: CancellableContinuationImpl<T>
) : JobNode() {

    /**
     * False means the handler runs on final completion, not when cancellation starts.
     */
    override val onCancelling: Boolean get() = false

    override fun invoke(cause: Throwable?) {
        val state = job.state
        // Exceptional completion resumes the continuation with its cause.
        if (state is CompletedExceptionally) {
            continuation.resumeWith(Result.failure(state.cause))
        } else {
            // Any non-failure state goes through unboxState and an unchecked cast to T.
            continuation.resumeWith(Result.success(state.unboxState() as T))
        }
    }
}
