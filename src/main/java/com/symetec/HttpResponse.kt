/*
 * Abstract HTTP response that exposes its call, protocol version, request and response times,
 * status and headers, all supplied by subclasses.
 */
package com.symetec

import io.ktor.util.date.GMTDate

public abstract class HttpResponse : HttpMessage, CoroutineScope {
    public abstract val call: HttpClientCall

    public abstract val version: HttpProtocolVersion

    public abstract val requestTime: GMTDate

    public abstract val responseTime: GMTDate

    public abstract val status: HttpStatusCode

    public abstract val headers: Headers

    /**
     * Prints the request URL and status, for example HttpResponse[url, status].
     */
    override fun toString(): String = "HttpResponse[${request.url}, $status]"
}
