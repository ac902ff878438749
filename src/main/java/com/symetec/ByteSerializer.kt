/*
 * Encodes and decodes a single Byte with kotlinx.serialization by handing the value straight to
 * the encoder's and decoder's byte operations.
 */
package com.symetec

import kotlin.PublishedApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Byte].
 */
@PublishedApi internal object ByteSerializer : KSerializer<Byte> {
    /**
     * The primitive BYTE descriptor lets formats write a plain byte rather than a structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
    override fun serialize(encoder: Encoder, value: Byte) = encoder.encodeByte(value)
}
