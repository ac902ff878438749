package com.symetec

/**
 * Wraps the whole [content] array in a [ByteReadChannel] instance.
 */
fun wrapBytes(content: ByteArray): ByteReadChannel = wrapBuffer(content, 0, content.size)
