package com.symetec

import kotlin.coroutines.Continuation

private class ResumeUnitHandler(
    private val continuation: Continuation<Unit>,
) : r75() {
    override fun u(): Boolean = false

    /**
     * The cause is ignored, so the continuation always resumes successfully with Unit.
     */
    override fun v(cause: Throwable?) {
        @Suppress("USELESS_CAST")
        continuation.resumeWith(Result.success(Unit as Unit))
    }
}
