package com.symetec

internal class ResumeOnCompletion<T>(
    private val continuation: PendingContinuation<T>
) : JobCompletionNode() {

    /**
     * Not cancellable, so the continuation is always resumed from the job's final state.
     */
    override val isCancellable: Boolean get() = false

    override fun resumeOnCancel(cause: Throwable?) {
        val state = job().currentState()
        if (state is ResultFailure) {
            continuation.resumeWith(Result.failure(state.cause))
        } else {
            // Any non-failure state goes through constraintViolationOf and an unchecked cast to T.
            continuation.resumeWith(Result.success(constraintViolationOf(state) as T))
        }
    }
}
