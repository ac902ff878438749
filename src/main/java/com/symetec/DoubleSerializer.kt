package com.symetec

@PublishedApi
internal object DoubleSerializer : PrimitiveSerializer<Double> {
    /**
     * Described as a primitive named kotlin.Double with kind DOUBLE, encoded directly as a double.
     */
    override val descriptor: TypeDescriptor = PrimitiveDescriptor(name = "kotlin.Double", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: ObjectEncoder, value: Double) {
        encoder.encodeDouble(value)
    }

    override fun deserialize(decoder: ObjectDecoder) = decoder.decodeDouble()
}
