/*
 * Wraps an HTTP response so it reports its own call and body channel. Status, version, timestamps
 * and headers are read from origin on each access.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import io.ktor.util.date.GMTDate

internal class DelegatingHttpResponse(
    override val call: HttpClientCall,
    override val content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {

    override val status: HttpStatusCode
        get() = origin.status

    override val version: HttpProtocolVersion
        get() = origin.version

    override val requestTime: GMTDate
        get() = origin.requestTime

    override val responseTime: GMTDate
        get() = origin.responseTime

    override val headers: Headers
        get() = origin.headers

    /**
     * Unlike the getters above, this is read once from origin when the object is built.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
