package com.symetec

/**
 * Cancels [job] when this handle is cancelled.
 */
internal class JobCancellationHandle(private val job: Job) : CancelHandle {

    /**
     * Cancels the job without a cause; repeated calls have no further effect.
     */
    override fun cancel() {
        this.job.cancel()
    }

}
