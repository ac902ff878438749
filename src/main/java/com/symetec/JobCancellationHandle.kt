package com.symetec

import io.reactivex.functions.Cancellable
import kotlinx.coroutines.Job

/**
 * Cancels [job] when this handle is cancelled.
 */
internal class JobCancellationHandle(private val job: Job) : Cancellable {

    /**
     * Cancels the job without a cause; repeated calls have no further effect.
     */
    override fun cancel() {
        this.job.cancel()
    }

}
