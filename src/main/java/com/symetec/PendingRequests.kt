package com.symetec

/**
 * A collection of pending requests.
 */
class PendingRequests {
    /**
     * Keeps insertion order and accepts repeated keys. It is public, so callers can also change it
     * directly.
     */
    val entries = mutableListOf<RequestEntry<*>>()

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
        headers: Headers = Headers.empty(),
        size: Long? = null,
        block: () -> Payload,
    ) {
        // block is not called here; it is passed to PayloadProvider along with size.
        entries.add(
            RequestEntry(
                key = key,
                body = PayloadProvider(size, block),
                headers = headers
            )
        )
    }
}
