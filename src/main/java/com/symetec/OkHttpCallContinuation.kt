package com.symetec

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Response

/**
 * OkHttp callback that resumes [continuation] with the response or the failure of [call],
 * and cancels [call] when invoked.
 */
internal class OkHttpCallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) :
    okhttp3.Callback,
    (Throwable?) -> Unit {

    /**
     * The cause is not used, and any throwable from cancelling the call is swallowed so cancelling
     * never throws.
     */
    fun cancel(cause : Throwable?) {
        try {
            this.call.cancel()
        } catch (thrown: Throwable) {
            // A failure to cancel the call is ignored.
        }
    }

    /**
     * Invoked as a cancellation handler, this cancels the HTTP call.
     */
    override fun invoke(cause: Throwable?) {
        this.cancel(cause)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure of a cancelled call is not passed on to the continuation.
        if (!call.isCanceled()) {
            this.continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        this.continuation.resume(response)
    }

}
