package com.symetec

@PublishedApi
internal object ULongSerializer : lb5<ULong> {

    override val descriptor: a69 = py4.a(
        "kotlin.ULong",
        om0.G(Long.Companion),
    )

    override fun deserialize(
        decoder: y72,
    ): ULong {
        return decodeValue(decoder).toULong()
    }

    fun decodeValue(decoder: y72): Long {
        return decoder
            .n(descriptor)
            .k()
    }

    override fun serialize(
        encoder: k53,
        value: ULong,
    ) {
        // toLong keeps the bits, so values above Long.MAX_VALUE are written as negatives
        // (ULong.MAX_VALUE becomes -1). toULong in deserialize restores them.
        encodeValue(encoder, value.toLong())
    }

    fun encodeValue(encoder: k53, value: Long) {
        encoder
            .y(descriptor)
            .m(value)
    }

}
