package com.symetec

import kotlin.PublishedApi

/**
 * Serializer for [Byte].
 */
@PublishedApi internal object ByteSerializer : lb5<Byte> {
    /**
     * The serial name kotlin.Byte identifies this descriptor.
     */
    override val descriptor: a69 = ez7("kotlin.Byte", bz7.b)
    override fun deserialize(decoder: y72): Byte = decoder.G()
    override fun serialize(encoder: k53, value: Byte) = encoder.g(value)
}
