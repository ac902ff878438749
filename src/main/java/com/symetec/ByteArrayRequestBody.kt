/*
 * Wraps a byte array as outgoing HTTP content; its length is the array size and bytes() returns
 * that same array.
 */
package com.symetec

/**
 * Outgoing content that contains a [ByteArray] inside.
 */
internal class ByteArrayRequestBody(
    private val bytes: ByteArray,
    override val contentType: ContentType? = null,
    private val status: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes
}
