package com.symetec

import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.utils.io.core.Input

/**
 * A collection of pending requests.
 */
class PendingRequests {
    /**
     * Keeps insertion order and accepts repeated keys. It is public, so callers can also change it
     * directly.
     */
    val entries = mutableListOf<FormPart<*>>()

    /**
     * Adds an entry whose payload is provided by [block].
     *
     * @param key The entry key.
     * @param headers The content headers.
     * @param size The content size in bytes, or `null` if unknown.
     * @param block Provides the payload.
     */
    fun add(
        key: String,
        headers: Headers = Headers.Empty,
        size: Long? = null,
        block: () -> Input,
    ) {
        // block is not called here; it is passed to InputProvider along with size.
        entries.add(
            FormPart(
                key = key,
                value = InputProvider(size, block),
                headers = headers
            )
        )
    }
}
