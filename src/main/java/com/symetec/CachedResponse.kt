package com.symetec

class CachedResponse(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : BaseHttpResponse(client) {
    /**
     * This is always true because the whole body is already held in responseBody.
     */
    override val canRead: Boolean = true

    init {
        attachRequest(RequestInfo(this, request))
        attachResponse(
            ResponseBodyProvider(
                response = this,
                body = responseBody,
                origin = response
            )
        )
    }

    /**
     * The body comes from the stored bytes, never from the origin response.
     */
    override suspend fun produceBody(): ByteReadChannel =
        responseBody.wrapBytes()
}
