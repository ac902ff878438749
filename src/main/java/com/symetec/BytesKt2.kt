package com.symetec

import com.symetec.ByteReadChannel
import io.ktor.utils.io.core.readBytes

/**
 * Reads all the data from this channel until the channel is exhausted and stores it into byte array.
 */
public suspend fun ByteReadChannel.readBytes(): ByteArray {
	// Suspends until the channel closes, holding all remaining data in memory.
	val bytes = readRemaining()
	return bytes.readBytes()
}
