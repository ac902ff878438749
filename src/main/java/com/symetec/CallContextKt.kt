/*
 * Rejects requests carrying any header from Ktor's unsafe header list and builds the coroutine
 * context for one engine call. The call gets its own job, a child of the given parent, and when
 * the caller runs inside a job, handlers link the two jobs' completion.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpHeaders
import io.ktor.http.UnsafeHeaderException
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job

private val CALL_CONTEXT_KEY = CoroutineName("call-context")

val CLIENT_CONFIG_KEY: AttributeKey<ClientConfig<*>> = AttributeKey("client-config")

fun HttpRequestData.validateHeaders() {
    checkForbiddenHeaders()
}

private fun HttpRequestData.checkForbiddenHeaders() {
    val forbiddenHeaders = headers.names().filter { headerName ->
        headerName in HttpHeaders.UnsafeHeadersList
    }

    if (forbiddenHeaders.isNotEmpty()) {
        // Every offending name goes into one exception, not just the first one found.
        throw UnsafeHeaderException(forbiddenHeaders.toString())
    }
}

suspend fun HttpClientEngine.createCallContext(parentJob: Job): CoroutineContext {
    val callJob = Job(parentJob)
    // Later elements replace same-key ones from the engine's context, so this call's job and name
    // win.
    val callContext = this.coroutineContext + callJob + CALL_CONTEXT_KEY
    // Links the call job to the caller's job, if the caller runs inside one.
    kotlin.coroutines.coroutineContext[Job]?.let { job ->
        val handler = job.invokeOnCompletion(
            onCancelling = true,
            handler = JobCanceller(callJob)
        )
        callJob.invokeOnCompletion(DisposeHandleOnCompletion(handler))
    }
    return callContext
}
