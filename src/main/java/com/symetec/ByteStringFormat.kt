/*
 * Declares a serial format that turns a value into a byte array with a given serializer, and turns
 * bytes back into a value with a Deserializer.
 */
package com.symetec

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

public interface ByteStringFormat : SerialFormat {
    public fun <T : Any> encode(serializer: SerializationStrategy<in T>, value: T): ByteArray
    public fun <T : Any> decode(deserializer: Deserializer<out T>, bytes: ByteArray): T
}
