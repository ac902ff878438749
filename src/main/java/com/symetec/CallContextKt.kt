package com.symetec

import kotlin.coroutines.CoroutineContext

private val CALL_CONTEXT_KEY = oo1("call-context")

val CLIENT_CONFIG_KEY: xy<ClientConfig<*>> = xy("client-config")

fun qr4.validateHeaders() {
    checkForbiddenHeaders()
}

private fun qr4.checkForbiddenHeaders() {
    // Collects every forbidden name, so one exception lists all of them rather than only the
    // first.
    val forbiddenHeaders = headers.names().filter { headerName ->
        headerName in HeaderPolicy.forbiddenHeaders
    }

    if (forbiddenHeaders.isNotEmpty()) {
        throw ForbiddenHeaderException(forbiddenHeaders.toString())
    }
}

suspend fun dq4.createCallContext(parentJob: e75): CoroutineContext {
    val callJob = p75.a(parentJob)
    // Adding CALL_CONTEXT_KEY marks the returned context as a call context.
    val callContext = this.coroutineContext + callJob + CALL_CONTEXT_KEY
    // Links the call job to the caller's job, if the caller runs inside one.
    kotlin.coroutines.coroutineContext[e75]?.let { job ->
        val handler = job.invokeOnCompletion(
            onCancelling = true,
            handler = JobCanceller(callJob)
        )
        callJob.invokeOnCompletion(DisposeHandleOnCompletion(handler))
    }
    return callContext
}
