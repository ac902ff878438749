package com.symetec

import java.util.concurrent.CancellationException

/**
 * Cancels [job] with the cause's message when invoked with a non-null cause.
 */
internal class JobCanceller(
    private val job: Job
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            return
        }

        // Only the cause's message is passed on, not the cause object.
        job.cancel(CancellationException(cause.message))
    }
}
