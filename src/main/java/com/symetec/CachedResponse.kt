/*
 * Wraps an HTTP exchange whose body is already in memory as a Ktor call: construction attaches
 * saved copies of the request and response, and the stored bytes serve every later body read.
 */
package com.symetec

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpRequest
import io.ktor.client.call.SavedHttpResponse

class CachedResponse(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpClientCall(client) {
    /**
     * Double receive is allowed because the body stays in responseBody and getResponseContent
     * wraps that array again on each call.
     */
    override val allowDoubleReceive: Boolean = true

    init {
        attachRequest(SavedHttpRequest(this, request))
        attachResponse(
            SavedHttpResponse(
                response = this,
                body = responseBody,
                origin = response
            )
        )
    }

    override suspend fun getResponseContent(): ByteReadChannel =
        wrapBytes(responseBody)
}
