/*
 * Serializes Kotlin Double values as a primitive DOUBLE, passing them straight to the encoder's
 * and decoder's double methods with no conversion.
 */
package com.symetec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal object DoubleSerializer : KSerializer<Double> {
    /**
     * The serial name "kotlin.Double" with DOUBLE kind marks this as the built-in primitive for
     * formats.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName = "kotlin.Double", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Double) {
        encoder.encodeDouble(value)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeDouble()
}
