/*
 * Serializes ULong as an inline value over a Long: deserialize reads a Long through decodeInline
 * and reinterprets its bits as unsigned, and serialize does the reverse, so values above
 * Long.MAX_VALUE travel as negative longs.
 */
package com.symetec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@PublishedApi
internal object ULongSerializer : KSerializer<ULong> {

    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor(
        "kotlin.ULong",
        Long.serializer(),
    )

    override fun deserialize(
        decoder: Decoder,
    ): ULong {
        // For example, a stored -1 decodes to 18446744073709551615.
        return decodeValue(decoder).toULong()
    }

    fun decodeValue(decoder: Decoder): Long {
        return decoder
            .decodeInline(descriptor)
            .decodeLong()
    }

    override fun serialize(
        encoder: Encoder,
        value: ULong,
    ) {
        encodeValue(encoder, value.toLong())
    }

    fun encodeValue(encoder: Encoder, value: Long) {
        encoder
            .encodeInline(descriptor)
            .encodeLong(value)
    }

}
