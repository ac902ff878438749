/*
 * Decodes a value of type T from a Decoder, described by descriptor.
 */
package com.symetec

interface Deserializer<T> {

    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T

}
